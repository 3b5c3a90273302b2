/*
 * Builds one banner page per backup guide step. createView inflates the page and keeps its
 * ImageView in a field, and onBind later loads into that field, so createView must run on the same
 * holder before onBind.
 */
package com.brarofen.wukonghf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.BackupBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Banner page of one backup guide step: Glide loads the step's picture from its address.
 */
public class BackupBeanViewHolder implements MZViewHolder<BackupBean> {
    private ImageView ivBackupBanner;

    @Override
    public View createView(Context context) {
        // With a null root, the inflater does not apply the layout params declared on the layout's
        // root element.
        View view = LayoutInflater.from(context).inflate(R.layout.item_backup_banner, null);
        ivBackupBanner = view.findViewById(R.id.iv_backup_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BackupBean data) {
        // Loading and failure both show the same placeholder, so a missing or broken picture
        // address leaves the placeholder on screen.
        Glide.with(context)
                .load(data.image)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder))
                .into(ivBackupBanner);
    }
}
