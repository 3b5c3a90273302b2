/*
 * Shows contacts with a display name, a talk count pair and an avatar. The name is colored red
 * when the contact, or any of its talks, is deleted. The remark wins over the nickname, and a
 * fixed marker text is swapped for a fixed label. The avatar goes through Glide only when a URL is
 * present.
 */
package com.brarofen.wukonghf.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.view.RoundedImageView;
import com.iyongzhuo.amr.MMUser;

import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<MMUser, BaseViewHolder> {
    public ContactListAdapter(@Nullable List<MMUser> data) {
        super(R.layout.item_contact_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMUser item) {
        String nickName = item.getNickName();
        // A null or empty remark falls back to the nickname.
        if (item.getRemark() != null && !item.getRemark().equals("")) {
            nickName = item.getRemark();
        }
        // Any name containing this marker text is replaced by the fixed label, whether it came
        // from the remark or the nickname.
        if (nickName.contains("Not sure that belongs to friends and session time")){
            nickName = "未知好友";
        }
        // For 12 talks of which 3 were deleted, the text reads "Name(12/3)".
        helper.setText(R.id.tv_wx_contact_nickname, nickName + "(" + item.getTalkCount() + "/" + item.getDelTalkCount() + ")");
        // A deleted contact turns red even with zero deleted talks. Three deleted talks turn it
        // red even when the contact itself is not deleted.
        if (item.getIsdel() || item.getDelTalkCount() > 0) {
            helper.setTextColor(R.id.tv_wx_contact_nickname, Color.parseColor("#ff0000"));
        } else {
            helper.setTextColor(R.id.tv_wx_contact_nickname, Color.parseColor("#353535"));
        }

        // An empty or null avatar URL uses the placeholder rather than calling Glide, after
        // cancelling the load a recycled row may still have running.
        if (TextUtils.isEmpty(item.getHeadImg())){
            Glide.with(mContext).clear((RoundedImageView) helper.getView(R.id.iv_wx_contact_avatar));
            helper.setImageResource(R.id.iv_wx_contact_avatar,R.drawable.ic_image_placeholder_avatar);
        }else {
            Glide.with(mContext).load(item.getHeadImg()).into((RoundedImageView) helper.getView(R.id.iv_wx_contact_avatar));
        }
    }
}
