/*
 * Adapter that fills one item_user_list row per account. Each row gets a nickname, a WeChat id
 * line and an avatar that Glide loads.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarofen.wukonghf.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iyongzhuo.amr.MMUserInfo;

import java.util.List;

/**
 * The WeChat accounts found in a backup: avatar, nickname and WeChat id.
 */
public class UserInfoListAdapter extends BaseQuickAdapter<MMUserInfo, BaseViewHolder> {
    /**
     * The list may be null; the adapter keeps it and uses the same row layout for every account.
     */
    public UserInfoListAdapter(@Nullable List<MMUserInfo> data) {
        super(R.layout.item_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMUserInfo item) {
        helper.setText(R.id.tv_user_nickname, item.getNickName());
        // Shows the alias when it is set, else the user name. For example, an empty alias with
        // user name "wxid_a" gives "微信号：wxid_a".
        helper.setText(R.id.tv_user_wxid, "微信号：" + (TextUtils.isEmpty(item.getAlias()) ? item.getUserName() : item.getAlias()));
        Glide.with(mContext)
                .load(item.getHeadImg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                        .error(R.drawable.ic_image_placeholder_avatar))
                .into((ImageView) helper.getView(R.id.iv_user_avatar));
    }
}
