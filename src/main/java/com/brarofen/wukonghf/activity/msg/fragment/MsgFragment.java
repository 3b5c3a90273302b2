package com.brarofen.wukonghf.activity.msg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.msg.presenter.MsgPresenter;
import com.brarofen.wukonghf.activity.msg.ui.ChatWxActivity;
import com.brarofen.wukonghf.activity.msg.view.MsgView;
import com.brarofen.wukonghf.adapter.MessageListAdapter;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.bean.Contact;
import com.brarofen.wukonghf.bean.MessageBean;
import com.brarofen.wukonghf.bean.User;
import com.iyongzhuo.amr.MMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 0: the account's conversations with their last message; a tap opens the chat.
 */
public class MsgFragment extends BaseFragment<MsgPresenter> implements MsgView {
    private static final String ARG_ID = "id";
    private static final String ARG_USER = "user";

    private MessageListAdapter adapter;

    public static MsgFragment newInstance(long id, User user) {
        MsgFragment fragment = new MsgFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        args.putParcelable(ARG_USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The nine extras ChatWxActivity (and ContactInfoActivity) read to rebuild the user.
     */
    public static Intent userIntent(Context context, Class<?> cls, MMUser user) {
        return new Intent(context, cls)
                .putExtra("userName", user.getUserName())
                .putExtra("nickName", user.getNickName())
                .putExtra("remark", user.getRemark())
                .putExtra("headImg", user.getHeadImg())
                .putExtra("talkCount", user.getTalkCount())
                .putExtra("delTalkCount", user.getDelTalkCount())
                .putExtra("index", user.getIndex())
                .putExtra("isdel", user.getIsdel())
                .putExtra("isGroup", user.isGroup());
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rlvWxMsg = view.findViewById(R.id.rlv_wx_msg);
        rlvWxMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageListAdapter(new ArrayList<>());
        rlvWxMsg.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(userIntent(getContext(), ChatWxActivity.class, adapter.getItem(position).users)));
        mPresenter.getAllMsgList(getContext());
    }

    @Override
    public void setAllMsgList(List<MessageBean> list) {
        adapter.replaceData(list);
    }

    @Override
    public void setAllContact(List<Contact> list) {
    }
}
