/*
 * Lists backup entries as date strings and tags only the first row as new.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;

import java.util.List;

public class BackupListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BackupListAdapter(@Nullable List<String> data) {
        super(R.layout.item_backup_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_backup_list_date,item);
        // Only position 0 shows the tag. Hiding it in every other row matters because a recycled
        // holder may have shown it at position 0.
        if (helper.getAdapterPosition()==0){
            helper.setGone(R.id.tv_new,true);
        }else{
            helper.setGone(R.id.tv_new,false);
        }
    }
}
