/*
 * Fills the home grid from HomeBean entries, one icon and one title per cell.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.HomeBean;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public HomeGridAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.item_grid_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // img_path must hold a drawable resource id, since it is passed to setImageResource.
        helper.setImageResource(R.id.iv_home_image,item.img_path);
        helper.setText(R.id.tv_home_title,item.title);
    }
}
