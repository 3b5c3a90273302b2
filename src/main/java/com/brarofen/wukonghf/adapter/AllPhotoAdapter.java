/*
 * Fills a four-column photo grid from ImageFolder items. Each bind hides the play icon, sizes the
 * square cell from the screen width, loads the image path with Glide, shows the item's size text,
 * and sets the selection icon from isCheck. Taps on that icon reach the adapter's child-click
 * listener. setSelected acts through helperView, the icon of the row bound last.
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
import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.utils.DensityUtils;

import java.util.List;

/**
 * Photo grid. showSelect true shows the selection icon on each cell.
 */
public class AllPhotoAdapter extends BaseQuickAdapter<ImageFolder, BaseViewHolder> {
    private boolean check = false;
    private ImageView helperView;
    private boolean showSelect;

    public AllPhotoAdapter(@Nullable List<ImageFolder> data,boolean showSelect) {
        super(R.layout.item_all_photo, data);
        this.showSelect = showSelect;
    }

    /**
     * Sets only the most recently bound icon, then notifyDataSetChanged re-binds all rows, and
     * each row takes its look from its own isCheck.
     */
    public void setSelected(boolean selected) {
        check = selected;
        helperView.setSelected(check);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageFolder item) {

        // item_all_photo also backs AllVideoAdapter, which shows this icon, so a photo cell must
        // hide it on every bind.
        helper.setGone(R.id.ic_video_start, false);
        /**
         * 动态设置图片的高和宽
         */
        int imageWidth = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 1) * 3) / 4;
        // Each of the four columns gets a quarter of the screen width after three 1dp gaps, so the
        // cells stay square.
        ImageView imageView = helper.getView(R.id.iv_image_src);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageWidth;
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
        /**
         * 加载图片
         */
        Glide.with(mContext)
               .load(item.getPath())
               .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
               .thumbnail((float) 0.5)
               .into(imageView);
        // getSize() already returns display text, unlike the video grid, which formats a raw byte
        // count.
        helper.setText(R.id.tv_image_size, item.getSize());

        helper.addOnClickListener(R.id.iv_image_selected);
        helperView = helper.getView(R.id.iv_image_selected);
        // setGone(id, true) makes the view visible, so showSelect true shows the selector.
        helper.setGone(R.id.iv_image_selected, showSelect);
        // Both branches are needed because a recycled cell keeps the selected state of its
        // previous item.
        if (item.isCheck()) {
            helperView.setSelected(true);
        } else {
            helperView.setSelected(false);
        }
    }
}
