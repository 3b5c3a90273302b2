/*
 * Lists the accounts from ReadCompletePresenter once the list view is ready. A tap sends the
 * device's model and id along with the tapped account to getVip, and both outcomes go on to
 * recoverUserData, differing only in isVip. A successful recovery lands in setSuccess, which
 * starts MsgActivity with the account and its uin. The loading dialog covers only the recovery
 * step.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.presenter.ReadCompletePresenter;
import com.brarofen.wukonghf.activity.home.view.ReadCompleteView;
import com.brarofen.wukonghf.activity.msg.ui.MsgActivity;
import com.brarofen.wukonghf.adapter.UserInfoListAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.bean.User;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.iyongzhuo.amr.MMUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat accounts found in the unpacked backup (BaseContent.backupFile, read by MsgManager). A
 * tap asks the server whether WeChat recovery is bought, then recovers the account's data and opens
 * MsgActivity on it.
 */
public class ReadCompletedActivity extends BaseActivity<ReadCompletePresenter> implements ReadCompleteView {
    /**
     * Set by the server's answer (feature 1) on a tap and by OpenVipActivity after a paid WeChat
     * purchase; unlocks the chat contents.
     */
    public static boolean isVip;

    ImageView ivHeadBack;
    TextView tvHeadTitle;
    ImageView ivHeadCustomerService;
    LinearLayout llHeadCustomerService;
    RecyclerView rlvUserList;

    /**
     * Filled by setUserInfoList; the click listener reads the tapped account from it by position.
     */
    private UserInfoListAdapter adapter;

    @Override
    protected ReadCompletePresenter createPresenter() {
        return new ReadCompletePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_completed;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("读取完成");
    }

    @Override
    protected void initData() {
        rlvUserList.setLayoutManager(new LinearLayoutManager(this));
        rlvUserList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new UserInfoListAdapter(new ArrayList<>());
        rlvUserList.setAdapter(adapter);
        // Must run before any tap, since the click listener reads getPhone's model and id when it
        // fires.
        MicroMsgUtil.initPhone(this);
        // The tapped MMUserInfo rides through getVip into setVipSuccess or setVipError, which is
        // how those callbacks know which account to recover.
        adapter.setOnItemClickListener((a, view, position) -> mPresenter.getVip(MicroMsgUtil.getPhone().getPhoneModel(),
                MicroMsgUtil.getPhone().getPhoneId(), adapter.getItem(position)));
        // Sent after the adapter is attached, because setUserInfoList writes into it.
        mPresenter.getUserInfoList(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                StartBackupActivity.openService(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Shown by the presenter while recoverUserData works and closed by hideLoading on success
        // and on failure.
        LoadingDialog.with(this).setCanceled(false).setMessage("读取中，请稍候").show();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.with(this).dismiss();
    }

    @Override
    public void setUserInfoList(List<MMUserInfo> mmUserInfoList) {
        // After a read failure the presenter sends an empty list, which clears the view.
        adapter.replaceData(mmUserInfoList);
    }

    /** id is the account's uin: MsgActivity finds its media folder as md5("mm" + value). */
    @Override
    public void setSuccess(User user, long id) {
        Intent intent = new Intent(this, MsgActivity.class);
        intent.putExtra("user", user);
        // Sent as a string extra, not a long.
        intent.putExtra("value", String.valueOf(id));
        startActivity(intent);
    }

    @Override
    public void setUserData(MMUserInfo mmUserInfo) {
    }

    @Override
    public void setUserList(List<User> userList) {
    }

    @Override
    public void setVipSuccess(String s, MMUserInfo mmUserInfo) {
        // Recovery follows straight away; only the flag differs from the error path.
        isVip = true;
        mPresenter.recoverUserData(this, mmUserInfo);
    }

    @Override
    public void setVipError(String s, MMUserInfo mmUserInfo) {
        // Any failure, whether a refusal or a network error, sets the flag to false, and recovery
        // still goes ahead.
        isVip = false;
        mPresenter.recoverUserData(this, mmUserInfo);
    }
}
