/*
 * Binds local media files into a four-column grid of square cells. Each bind sizes the cell from
 * the screen width, loads the file with Glide behind a placeholder and a half-size thumbnail,
 * shows the formatted file size, and shows a play icon for MP4 files. Every value comes from the
 * File itself, so the list given to the constructor is the only state.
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
import com.brarofen.wukonghf.utils.DensityUtils;
import com.brarofen.wukonghf.utils.FileUtil;

import java.io.File;
import java.util.List;

public class AlbumListAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public AlbumListAdapter(@Nullable List<File> data) {
        super(R.layout.item_album_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        /**
         * 动态设置图片的高和宽
         */
        int imageWidth = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 1) * 3) / 4;
        ImageView imageView = helper.getView(R.id.iv_album_src);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageWidth;
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
        /**
         * 加载图片
         */
        Glide.with(mContext)
               .load(item)
               .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
               .thumbnail((float) 0.5)
               .into(imageView);
        helper.setText(R.id.tv_album_size, FileUtil.FormetFileSize(item.length()));

        /**
         * 根据文件类型隐藏或显示播放按钮
         */
        String fileName = item.getName();
        // The suffix is whatever follows the last dot. With no dot, lastIndexOf gives -1, so the
        // whole name is used.
        String suffixName = fileName.substring(fileName.lastIndexOf(".") + 1);
        // The match is exact and case-sensitive: "clip.mp4" shows the play icon but "clip.MP4"
        // does not. Both branches are needed because a recycled cell keeps the icon state of its
        // previous file.
        if (suffixName.equals("mp4")){
            helper.setGone(R.id.ic_video_start, true);
        }else {
            helper.setGone(R.id.ic_video_start, false);
        }
    }
}
