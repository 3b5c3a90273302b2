/*
 * Supplies banner pages for an MZBanner view. Each page is one image whose drawable resource id is
 * the page data.
 */
package com.brarofen.wukonghf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.wukonghf.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BackupViewHolder implements MZViewHolder<Integer> {
    /**
     * Assigned in createView and used in onBind, so createView must run on this holder before it
     * is bound.
     */
    private ImageView ivBannerBackup;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_backup, null);
        ivBannerBackup = view.findViewById(R.id.iv_banner_backup);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Integer data) {
        // data is a drawable resource id, not an index or a bitmap.
        ivBannerBackup.setImageResource(data);
    }
}
