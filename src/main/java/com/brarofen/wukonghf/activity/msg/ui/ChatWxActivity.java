/*
 * Shows one chat conversation and lets VIP users open its images, voice clips and videos.
 * initToolbar reads the intent extras into an MMUser, shows a loading dialog that cannot be
 * cancelled, and asks ChatWxPresenter.getAllMessage to load the messages. The presenter answers
 * through setAllMessage, which fills the adapter and scrolls to the newest row, or through
 * setAllMessageError, which shows an empty layout; both use the chatWxAdapter that initData
 * creates. Tapping a media child checks ReadCompletedActivity.isVip, then checks that a file
 * exists under BaseContent.image2, before opening a viewer or asking the presenter to play audio.
 */
package com.brarofen.wukonghf.activity.msg.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.home.ui.WatchVideoActivity;
import com.brarofen.wukonghf.activity.image.ui.PhotoInfoActivity;
import com.brarofen.wukonghf.activity.msg.presenter.ChatWxPresenter;
import com.brarofen.wukonghf.activity.msg.view.ChatWxView;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.adapter.ChatWxAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.BusinessException;
import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.LogUtils;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.brarofen.wukonghf.utils.manager.ActivityManager;
import com.fulongbin.decoder.Silk;
import com.iyongzhuo.amr.MMTalkMessage;
import com.iyongzhuo.amr.MMUser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatWxActivity extends BaseActivity<ChatWxPresenter> implements ChatWxView,
        BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.tv_to_vip)
    TextView tvToVip;
    @BindView(R.id.rlv_chat_wx)
    RecyclerView rlvChatWx;
    /**
     * showLoading replaces this field each time and hideLoading dismisses it, so hideLoading is
     * only valid after a showLoading call.
     */
    private LoadingDialog loadingDialog;
    private ChatWxAdapter chatWxAdapter;//适配器

    private String userName;//微信id
    private String nickName;//昵称
    private String remark;//备注
    private String headImg;//头像
    private int talkCount;//聊天记录数量
    /**
     * isdel, delTalkCount and index are only copied from the intent into the MMUser sent to the
     * presenter.
     */
    private boolean isdel;
    private boolean isGroup;//是不是群聊
    private int delTalkCount;
    private int index;
    /**
     * releasePlayer stops and frees this player when it is non-null, then sets the field back to
     * null.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected ChatWxPresenter createPresenter() {
        return new ChatWxPresenter(this);
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // Registers this screen with ActivityManager; onDestroy unregisters it through
        // finishActivity.
        ActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        nickName = intent.getStringExtra("nickName");
        remark = intent.getStringExtra("remark");
        headImg = intent.getStringExtra("headImg");
        // Missing int extras default to 0 and missing boolean extras to false, while missing
        // string extras come back as null.
        talkCount = intent.getIntExtra("talkCount", 0);
        isdel = intent.getBooleanExtra("isdel", false);
        isGroup = intent.getBooleanExtra("isGroup", false);
        delTalkCount = intent.getIntExtra("delTalkCount", 0);
        index = intent.getIntExtra("index",0);

        MMUser wxUser = new MMUser();
        wxUser.setUserName(userName);
        wxUser.setNickName(nickName);
        wxUser.setRemark(remark);
        wxUser.setHeadImg(headImg);
        wxUser.setTalkCount(talkCount);
        wxUser.setIsdel(isdel);
        wxUser.setGroup(isGroup);
        wxUser.setDelTalkCount(delTalkCount);
        wxUser.setIndex(index);

        LogUtils.i("userName:" + userName +
                "\nnickName:" + nickName +
                "\nremark:" + remark +
                "\nheadImg:" + headImg +
                "\ntalkCount:" + talkCount +
                "\nisdel:" + isdel +
                "\nisGroup:" + isGroup +
                "\ndelTalkCount:" + delTalkCount +
                "\nindex:" + index);

        // The title is the remark when it is non-empty, otherwise the nickname. For example,
        // remark "" and nickName "Tom" give "Tom". userName and nickName must be non-null here,
        // because endsWith and equals are called on them.
        String name = nickName;
        if (remark != null && !remark.equals(""))
            name = remark;

        // A chatroom id with an empty nickname gets the fixed label "历史群聊", and this overrides any
        // remark chosen above.
        if (userName.endsWith("@chatroom") && nickName.equals("")){
            name = "历史群聊";
        }


        // A name containing this placeholder text is replaced by "未知好友".
        if (name.contains("Not sure that belongs to friends and session time"))
            name = "未知好友";
        // The dialog stays up until setAllMessage or setAllMessageError calls hideLoading.
        showLoading();
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText(name);
        mPresenter.getAllMessage(this, wxUser);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChatWxActivity.this, LinearLayoutManager.VERTICAL, false);
        rlvChatWx.setLayoutManager(layoutManager);
        // canScrollVertically(1) returning false means the list is at the bottom, and
        // canScrollVertically(-1) returning false means it is at the top. Both hooks called here
        // have empty bodies.
        rlvChatWx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //判断rv是否已经滑动到底部或顶部
                if (!recyclerView.canScrollVertically(RecyclerView.VERTICAL)){
                    //滑动到底部
                    onScrolledToEnd();
                } else if (!recyclerView.canScrollVertically(-RecyclerView.VERTICAL)){
                    //滑动到顶部
                    onScrolledToTop();
                    // At the top, clearing the recycled view pool drops cached item views, so rows
                    // scrolled back in are created again instead of reused.
                    rlvChatWx.getRecycledViewPool().clear();
                }

            }
        });
        // The adapter starts empty; setAllMessage later swaps in the loaded list.
        chatWxAdapter = new ChatWxAdapter(new ArrayList<>());
        rlvChatWx.setAdapter(chatWxAdapter);
        chatWxAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_wx;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VIP flag is re-checked on every resume, so returning from OpenVipActivity hides the
        // banner and rebinds every row. The null check covers a resume that happens before
        // initData has created the adapter.
        if (ReadCompletedActivity.isVip) {
            tvToVip.setVisibility(View.GONE);
            if (chatWxAdapter != null) {
                chatWxAdapter.notifyDataSetChanged();
            }

        } else {
            tvToVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialog.with(this);
        loadingDialog.setMessage("加载聊天信息...")
                .setCanceled(false)
                .show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }


    /**
     * The three header views bound in ChatWxActivity_ViewBinding all arrive here and are told
     * apart by view id.
     */
    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service, R.id.tv_to_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", BaseContent.Customer_service_url);
                startActivity(intent);
                break;
            case R.id.tv_to_vip:
                OpenVipActivity.start(this, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAllMessage(List<MMTalkMessage> list) {
        hideLoading();
        chatWxAdapter.replaceData(list);
        // list.size() - 1 is the last row, so the newest message is shown at the bottom.
        rlvChatWx.scrollToPosition(list.size() - 1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //如果是微信的以下消息
        MMTalkMessage item = chatWxAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.left_image:
            case R.id.right_image:
                MobclickAgent.onEvent(this, "chat_wx_image");
                if (ReadCompletedActivity.isVip) {
                    String image = item.getImage();
                    // Media paths in a message are relative, so the full path is
                    // BaseContent.image2 followed by the stored value.
                    File imgFile = new File(BaseContent.image2 + image);
                    if (imgFile.exists()) {
                        // The file's path, name, modified time and size are packed into an
                        // ImageFolder for PhotoInfoActivity, with "pay" set to true.
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.setCheck(false);
                        imageFolder.setPath(imgFile.getAbsolutePath());
                        imageFolder.setDisplay_name(imgFile.getName());
                        imageFolder.setDate_modified(imgFile.lastModified());
                        imageFolder.setSize(imgFile.length());
                        Intent intent = new Intent(ChatWxActivity.this, PhotoInfoActivity.class);
                        intent.putExtra("item", imageFolder);
                        intent.putExtra("pay", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("文件已丢失");
                    }
                } else {
                    ToastUtils.showShort("开通会员后方可查看或分享");
                }

                break;
            case R.id.right_voice:
            case R.id.left_voice:
                MobclickAgent.onEvent(this, "chat_wx_voice");
                if (ReadCompletedActivity.isVip) {
                    String audio = item.getAudio();//拿到路径
                    File file = new File(BaseContent.image2 + audio);
                    if (file.exists()) {
                        // The mp3 target is the source path with ".amr" replaced. For example,
                        // ".../v/a.amr" becomes ".../v/a.mp3". A name without ".amr" yields the
                        // source path itself, which already exists, so it is played without
                        // conversion.
                        String mp3Path = file.getAbsolutePath().replace(".amr", ".mp3");
                        File mp3File = new File(mp3Path);
                        if (file.exists()) {
                            // Conversion runs only when the mp3 is missing or unreadable, so later
                            // taps on the same clip reuse the converted file.
                            if (!mp3File.exists() || !mp3File.canRead()) {
                                Silk.convertSilkToMp3(file.getAbsolutePath(), mp3Path);
                                mPresenter.getPlayVoice(mp3Path);
                            } else {
                                mPresenter.getPlayVoice(mp3Path);
                            }
                        } else {
                            throw new BusinessException("语音已过期或被删除");
                        }
                    } else {
                        ToastUtils.showShort("文件丢失");
                    }
                } else {
                    ToastUtils.showShort("购买后才能播放");
                }
                break;
            case R.id.right_video:
            case R.id.left_video:
                MobclickAgent.onEvent(this, "chat_wx_video");
                if (ReadCompletedActivity.isVip) {
                    String video = item.getVideo();
                    // The absolute video path is passed under the BaseContent.video_url key, with
                    // isBuy set to true.
                    File videoFile = new File(BaseContent.image2 + video);
                    if (videoFile.exists()) {
                        Intent intent = new Intent(ChatWxActivity.this, WatchVideoActivity.class);
                        intent.putExtra(BaseContent.video_url, videoFile.getAbsolutePath());
                        intent.putExtra("isBuy", true);
                        ChatWxActivity.this.startActivity(intent);
                    } else {
                        ToastUtils.showShort("文件丢失，已无法查看");
                    }
                } else {
                    ToastUtils.showShort("开通会员后方可查看视频");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setAllMessageError(String error) {
        hideLoading();
        // The adapter is bound to the RecyclerView before setEmptyView so that the empty layout
        // has a parent to inflate into.
        chatWxAdapter.bindToRecyclerView(rlvChatWx);
        chatWxAdapter.setEmptyView(R.layout.empty_chat_layout);

    }


    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // stop, reset and release run in that order, and nulling the field makes a second call
            // do nothing.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Called by the scroll listener whenever the list reaches the top; the body is empty.
     */
    private void onScrolledToTop() {
    }

    /**
     * Called by the scroll listener whenever the list reaches the bottom; the body is empty.
     */
    private void onScrolledToEnd() {
    }


    @Override
    protected void onDestroy() {
        // The presenter's player is released before super.onDestroy, and the screen is then
        // removed from ActivityManager.
        mPresenter.releasePlayer();
        super.onDestroy();
        ActivityManager.getInstance().finishActivity(this);
    }
}
