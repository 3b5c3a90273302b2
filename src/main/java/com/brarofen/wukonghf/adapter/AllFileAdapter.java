/*
 * Renders document entries as rows with a type icon, a name, a modification time and a size, plus
 * an optional selection icon whose taps reach the adapter's child-click listener. The showSelect
 * flag, fixed at construction, decides whether that icon appears at all. Each row's selected look
 * follows its item's isCheck. setSelected works through helperView, which every bind overwrites
 * with the icon of the row just bound.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.utils.DateUtils;
import com.brarofen.wukonghf.utils.ImageUtils;

import java.util.List;

/**
 * Lists documents. showSelect true shows the per-row selection icon and false hides it.
 */
public class AllFileAdapter extends BaseQuickAdapter<VideoFolder, BaseViewHolder> {
    private boolean check;
    private ImageView helperView;
    private boolean showSelect;
    public AllFileAdapter(@Nullable List<VideoFolder> data, boolean showSelect) {
        super(R.layout.item_all_file, data);
        this.showSelect = showSelect;
    }

    /**
     * Marks only the icon held in helperView, then re-binds every row. Because convert sets each
     * icon from its own item's isCheck, that re-bind decides what is finally shown.
     */
    public void setSelected(boolean selected) {
        check = selected;
        helperView.setSelected(check);
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoFolder item) {
        /**
         * 根据文件类型显示不同的logo
         */
        switch (item.type){
            // Types 1 to 4 each pick one of four document icons. Any other type leaves the logo as
            // it was.
            case 1:{
                helper.setImageResource(R.id.iv_file_logo,R.drawable.ic_file_list_word);
                break;
            }
            case 2:{
                helper.setImageResource(R.id.iv_file_logo,R.drawable.ic_file_list_ppt);
                break;
            }
            case 3:{
                helper.setImageResource(R.id.iv_file_logo,R.drawable.ic_file_list_excel);
                break;
            }
            case 4:{
                helper.setImageResource(R.id.iv_file_logo,R.drawable.ic_file_list_pdf);
                break;
            }
            default:
                break;
        }
        helper.setText(R.id.tv_file_name,item.name);
        helperView = helper.getView(R.id.iv_file_select);
        // With showSelect false the icon is gone for every row, whatever isCheck holds.
        if (showSelect){
            helperView.setVisibility(View.VISIBLE);
            if (item.isCheck) {
                helperView.setSelected(true);
            } else {
                helperView.setSelected(false);
            }
        }else{
            helperView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_file_select);


        // The line reads as the formatted date, two spaces, then the size formatted from the
        // length field.
        helper.setText(R.id.tv_file_data_size, DateUtils.longToStrDateTime(item.datatime) + "  " + ImageUtils.getImageFileSize(item.length));
    }
}
