/*
 * Fills a four-column video grid from VideoFolder items in the same cell layout as the photo grid.
 * Each bind shows the play icon, formats the byte length, sizes the square cell, loads the path
 * with Glide, and sets the selection icon from isCheck. Taps on that icon go to the adapter's
 * child-click listener, and showSelect, fixed at construction, decides whether the icon is shown
 * at all.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.utils.DensityUtils;
import com.brarofen.wukonghf.utils.ImageUtils;

import java.util.List;

public class AllVideoAdapter extends BaseQuickAdapter<VideoFolder, BaseViewHolder> {
    private boolean check = false;
    private ImageView helperView;
    private boolean showSelect;

    public AllVideoAdapter(@Nullable List<VideoFolder> data, boolean showSelect) {
        super(R.layout.item_all_photo, data);
        this.showSelect = showSelect;
    }

    /**
     * Changes only helperView, the icon of the row bound last, then re-binds every row, which
     * resets each icon from its item's isCheck.
     */
    public void setSelected(boolean selected) {
        check = selected;
        helperView.setSelected(check);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoFolder item) {

        // Shows the play icon that AllPhotoAdapter hides in the same shared layout.
        helper.setGone(R.id.ic_video_start, true);
        /**
         * 动态设置图片的高和宽
         */
        int imageWidth = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 1) * 3) / 4;

        // The raw byte count in length is turned into display text here.
        helper.setText(R.id.tv_image_size, ImageUtils.getImageFileSize(item.length));
        ImageView imageView = helper.getView(R.id.iv_image_src);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageWidth;
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
        /**
         * 加载图片
         */
        Glide.with(mContext)
               .load(item.path)
               .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
               .thumbnail((float) 0.5)
               .into(imageView);
        helper.addOnClickListener(R.id.iv_image_selected);
        helperView = helper.getView(R.id.iv_image_selected);
        // showSelect true shows the selection icon.
        helper.setGone(R.id.iv_image_selected, showSelect);
        // Both branches are needed because a recycled cell would otherwise keep its previous
        // item's selected state.
        if (item.isCheck) {
            helperView.setSelected(true);
        } else {
            helperView.setSelected(false);
        }
    }
}
