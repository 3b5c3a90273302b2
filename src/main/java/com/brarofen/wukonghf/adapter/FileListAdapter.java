/*
 * Lists files with a suffix badge, the full name, the last-modified time and the size, all read
 * from the File at bind time. Each name is also logged.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.utils.DateUtils;
import com.brarofen.wukonghf.utils.FileUtils;
import com.brarofen.wukonghf.utils.LogUtils;

import java.io.File;
import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public FileListAdapter(@Nullable List<File> data) {
        super(R.layout.item_file_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        String fileName = item.getName();
        LogUtils.i(fileName);
        // For "notes.tar.gz" the badge reads "gz". A name with no dot gives lastIndexOf -1, so the
        // badge shows the whole name.
        String suffixName = fileName.substring(fileName.lastIndexOf(".") + 1);
        helper.setText(R.id.tv_suffix_name,suffixName);
        helper.setText(R.id.tv_wx_file_name,item.getName());
        helper.setText(R.id.tv_wx_file_datetime, DateUtils.longToStrDateTime(item.lastModified())+"  "+ FileUtils.getFileSize(item));
    }
}
