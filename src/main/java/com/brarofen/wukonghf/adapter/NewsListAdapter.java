/*
 * Shows news items as rows with a rounded image, a title and a time, all taken straight from
 * NewsPageBean fields.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.NewsPageBean;
import com.brarofen.wukonghf.view.RoundedImageView;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsPageBean, BaseViewHolder> {
    public NewsListAdapter(@Nullable List<NewsPageBean> data) {
        super(R.layout.item_demo_type_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsPageBean item) {
        // The same placeholder covers both loading and a failed load, so a bad newsPhoto URL still
        // leaves an image. DiskCacheStrategy.RESOURCE stores the decoded result rather than the
        // downloaded data.
        Glide.with(mContext)
               .load(item.newsPhoto)
               .apply(new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
               .into((RoundedImageView) helper.getView(R.id.iv_demo_image));

        helper.setText(R.id.tv_demo_title, item.newsTitle);
        // newsTime is shown as given, with no date formatting.
        helper.setText(R.id.tv_demo_datetime, item.newsTime);
    }
}
