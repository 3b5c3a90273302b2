/*
 * Builds the conversation list, where each row pairs a user with one message. A row shows a
 * resolved display name, a one-line preview, a date and an avatar. The name prefers the remark
 * over the nickname, with fixed labels for group chats that lack a nickname and for a fixed marker
 * text. It turns red when the user, or any of its talks, is deleted. The preview depends on the
 * message's type character, and the time string is read as seconds.
 */
package com.brarofen.wukonghf.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.MessageBean;
import com.brarofen.wukonghf.utils.DateUtils;
import com.iyongzhuo.amr.MMTalkMessage;
import com.iyongzhuo.amr.MMUser;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageListAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        MMUser moUser = item.users;
        String nickName = moUser.getNickName();
        if (moUser.getRemark() != null && !moUser.getRemark().equals("")) {
            nickName = moUser.getRemark();
        }
        // A user name ending in "@chatroom" with an empty nickname gets a fixed label. The test
        // looks at the nickname, so such a group gets the label even when it has a remark.
        if (moUser.getUserName().endsWith("@chatroom")) {
            if (moUser.getNickName().equals("")) {
                nickName = "历史群聊";
            }
        }
        // Runs after the group check, so the marker text is replaced whichever source the name
        // came from.
        if (nickName.contains("Not sure that belongs to friends and session time")) {
            nickName = "未知好友";
        }
        helper.setText(R.id.tv_wx_msg_nickname, nickName);
        if (moUser.getIsdel() || moUser.getDelTalkCount() > 0) {
            helper.setTextColor(R.id.tv_wx_msg_nickname, Color.parseColor("#FF0000"));
        } else {
            helper.setTextColor(R.id.tv_wx_msg_nickname, Color.parseColor("#353535"));
        }

        MMTalkMessage moTalk = item.messages;
        String content = "";
        // Image, voice, video and share messages show a fixed bracketed label, and text messages
        // show their own text. 'N' or any unknown type leaves the preview empty.
        switch (moTalk.getType()) {
            case 'N':
                content = "";
                break;
            case 'I':
                content = "[图片]";
                break;
            case 'T':
                content = moTalk.getText();
                break;
            case 'A':
                content = "[语音]";
                break;
            case 'V':
                content = "[视频]";
                break;
            case 'S':
                content = "[分享]";
                break;

            default:
                break;
        }
        helper.setText(R.id.tv_wx_msg_information, content);

        // The time is a decimal string of seconds, multiplied by 1000 for the millisecond
        // formatter, so "1500000000" becomes 1500000000000. An empty string is shown as it is,
        // which leaves the date blank.
        if (!moTalk.getTalkTime().equals("")) {
            helper.setText(R.id.tv_wx_msg_data, DateUtils.longToStrDate(Long.valueOf(moTalk.getTalkTime()) * 1000));
        } else {
            helper.setText(R.id.tv_wx_msg_data, moTalk.getTalkTime());
        }

        if (TextUtils.isEmpty(moUser.getHeadImg())) {
            // A recycled row may still be loading another user's avatar.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_wx_msg_avatar));
            helper.setImageResource(R.id.iv_wx_msg_avatar, R.drawable.ic_image_placeholder_avatar);
        } else {
            // DiskCacheStrategy.RESOURCE keeps the decoded, fitted image on disk, and the avatar
            // placeholder shows while the URL loads.
            Glide.with(mContext)
                   .load(moUser.getHeadImg())
                   .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                 .fitCenter()
                                 .placeholder(R.drawable.ic_image_placeholder_avatar))
                   .into((ImageView) helper.getView(R.id.iv_wx_msg_avatar));
        }
    }
}
