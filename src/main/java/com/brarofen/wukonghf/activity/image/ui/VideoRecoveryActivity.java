/*
 * Shows scanned videos in a four-column grid and lets the user tick single items or all of them.
 * Ticked items go to the presenter for recovery only when the VIP flag is set; otherwise the VIP
 * purchase screen opens. initToolbar opens a scan dialog and asks the presenter for the video list
 * and the VIP state. The presenter answers through setNum, setVideoList, setFinish, setVip,
 * setNoVip and setRecoverySuccess. mCommonDialog is shared by the scan dialog and the quit dialog,
 * so the callbacks that dismiss it act on whichever dialog was built last.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.ui.WatchVideoActivity;
import com.brarofen.wukonghf.activity.image.presenter.VideoRecoveryPresenter;
import com.brarofen.wukonghf.activity.image.view.VideoRecoveryView;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.adapter.AllVideoAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.Phone;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoRecoveryActivity extends BaseActivity<VideoRecoveryPresenter> implements VideoRecoveryView ,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.rlv_photo)
    RecyclerView rlvPhoto;
    @BindView(R.id.tv_restore_prompt)
    TextView tvRestorePrompt;
    @BindView(R.id.tv_all_photo)
    TextView tvAllPhoto;
    @BindView(R.id.tv_photo_recovery)
    TextView tvPhotoRecovery;
    @BindView(R.id.tv_restored_file)
    TextView tvRestoredFile;
    private AllVideoAdapter allVideoAdapter;
    /**
     * Intent extra "type", defaulting to 0; here it is only passed on to OpenVipActivity.start.
     */
    private int type;
    private LoadingDialog loadingDialog;
    /**
     * Reassigned by both showDialog and showQuit, so it always holds the most recently created
     * dialog.
     */
    private CommonDialog mCommonDialog;
    /**
     * Set by the select-all scan: true only when every item was already ticked before the click.
     */
    private boolean isAllCheck;
    private TextView tvScanNum;
    /**
     * False until the presenter calls setVip; it gates recovery and is sent to WatchVideoActivity
     * as isBuy.
     */
    private boolean isVip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recovery;
    }

    @Override
    protected VideoRecoveryPresenter createPresenter() {
        return new VideoRecoveryPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("视频恢复");
        type = getIntent().getIntExtra("type",0);
        tvRestorePrompt.setText("未开通会员只能播放前三秒，开通之后即可观看整个视频");
        // showDialog runs before getVideoList so that tvScanNum and mCommonDialog are assigned
        // before the presenter can call setNum, setVideoList or setFinish.
        showDialog();
        mPresenter.getVideoList();
        MicroMsgUtil.initPhone(this);
        Phone phone = MicroMsgUtil.getPhone();
        String phoneModel = phone.getPhoneModel();
        String phoneId = phone.getPhoneId();
        // The phone model and id come from MicroMsgUtil after initPhone; the answer arrives later
        // through setVip or setNoVip.
        mPresenter.getVip(4,phoneModel,phoneId);
        rlvPhoto.setLayoutManager(new GridLayoutManager(this,4));
        // The adapter starts with an empty list, and setVideoList later replaces its data.
        allVideoAdapter = new AllVideoAdapter(new ArrayList<>(),true);
        rlvPhoto.setAdapter(allVideoAdapter);
        allVideoAdapter.setOnItemClickListener(this);
        allVideoAdapter.setOnItemChildClickListener(this);
        // The second check runs last, so its result always wins: the prompt shows only when the
        // list cannot scroll up. At the top it is VISIBLE; mid-list the first check sets VISIBLE
        // and the second then sets GONE.
        rlvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean canScrollDown = rlvPhoto.canScrollVertically(1);
                if (canScrollDown){
                    Log.i(TAG, "direction 1: true");
                    tvRestorePrompt.setVisibility(View.VISIBLE);
                }else {
                    Log.i(TAG, "direction 1: false");
                    tvRestorePrompt.setVisibility(View.GONE);
                }
                boolean canScrollUp = rlvPhoto.canScrollVertically(-1);
                if (canScrollUp){
                    Log.i(TAG, "direction -1: true");
                    tvRestorePrompt.setVisibility(View.GONE);
                }else {
                    Log.i(TAG, "direction -1: false");
                    tvRestorePrompt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_head_back, R.id.tv_all_photo, R.id.tv_photo_recovery, R.id.tv_restored_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                showQuit();
                break;
            case R.id.tv_all_photo:
                List<VideoFolder> data = allVideoAdapter.getData();
                if (data.size() == 0) {
                    ToastUtils.showShort("请重新进来，从新扫描");
                    return;
                }
                // Breaks at the first unticked item. For example, with three items where the
                // second is unticked, isAllCheck ends false, so all three get ticked and the
                // button reads "(3)". With every item ticked, all are cleared instead.
                for (VideoFolder fileInfo : data) {
                    if (fileInfo.isCheck) {
                        isAllCheck = true;
                    } else {
                        isAllCheck = false;
                        break;
                    }
                }
                tvAllPhoto.setSelected(!isAllCheck);
                for (VideoFolder video : data) {
                    video.isCheck = !isAllCheck;
                }
                if (!isAllCheck) {
                    tvPhotoRecovery.setText("立即恢复(" + data.size() + ")");
                } else {
                    tvPhotoRecovery.setText("立即恢复");
                }
                allVideoAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_photo_recovery:
                List<VideoFolder> videoFolders = new ArrayList<>();
                List<VideoFolder> videoFolder = allVideoAdapter.getData();
                if (videoFolder.size()==0){
                    ToastUtils.showShort("请重新进来，从新扫描");
                    return;
                }
                // Only ticked items are collected; an empty selection shows a toast and nothing is
                // sent.
                for (VideoFolder folder : videoFolder) {
                    if (folder.isCheck) {
                        videoFolders.add(folder);
                    }
                }
                if (videoFolders.size()>0){
                    // showLoading runs before the presenter call so that setRecoverySuccess has a
                    // dialog for hideLoading to dismiss.
                    if (isVip){
                        showLoading();
                        mPresenter.setVideoFolders(videoFolders);
                    }else {
                        OpenVipActivity.start(this,type);
                    }
                }else {
                    ToastUtils.showShort("请选择图片在进行恢复");
                }

                break;
            case R.id.tv_restored_file:
                startActivity(new Intent(this,VideoCoverActivity.class));
                break;
        }
    }

    @Override
    public void showLoading() {
        // Each call builds a new LoadingDialog and replaces the field, so hideLoading dismisses
        // only the latest one.
        loadingDialog = LoadingDialog.with(this);
        loadingDialog.setMessage("视频文件正在恢复中...").setCanceled(false).show();

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();

    }

    public void showDialog() {
        int screenWidth = getWidthPixels();
        View inflate = View.inflate(this, R.layout.dialog_scan_image, null);
        // The width is three quarters of the screen, computed with integer division first: 1080 /
        // 4 * 3 = 810. The dialog cannot be cancelled, so it stays until the list arrives,
        // setFinish runs, or the exit button is pressed.
        mCommonDialog = new CommonDialog.Builder(this)
                .setWidth(screenWidth / 4 * 3)
                .setCancelable(false)
                .setView(inflate)
                .create();
        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        tvScanNum = mCommonDialog.findViewById(R.id.tv_scan_num);
        tvScanNum.setText("已扫描到0个视频");
        // The exit button calls remove(0) on the presenter before closing; onDestroy calls
        // remove(-1) instead.
        mCommonDialog.findViewById(R.id.tv_dialog_exit).setOnClickListener(v -> {
            mPresenter.remove(0);
            mCommonDialog.dismiss();
        });
    }

    @Override
    public void setVideoList(List<VideoFolder> videoFolders) {
        // The grid is filled first, and then the scan dialog is closed.
        allVideoAdapter.replaceData(videoFolders);
        mCommonDialog.dismiss();
    }

    @Override
    public void setRecoverySuccess() {
        ToastUtils.showShort("视频恢复成功");
        hideLoading();
    }

    @Override
    public void setVip() {
        isVip = true;
    }

    @Override
    public void setNoVip() {
        isVip = false;
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to remove with -1 before the activity's own teardown runs.
        mPresenter.remove(-1);
        super.onDestroy();
    }

    @Override
    public void setNum(int num) {
        // Posted through runOnUiThread so that the presenter can report counts from a thread other
        // than the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvScanNum.setText("已经扫描到"+num+"个视频");
            }
        });
    }

    @Override
    public void setFinish() {
        mCommonDialog.dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The extras give the path and isBuy (the VIP answer) to WatchVideoActivity.
        VideoFolder item = allVideoAdapter.getItem(position);
        Intent intent = new Intent(this, WatchVideoActivity.class);
        intent.putExtra(BaseContent.video_url,item.path);
        intent.putExtra("isBuy",isVip);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_image_selected:  //选中
                //选中数量的改变， 更新boolean的值
                VideoFolder video = allVideoAdapter.getItem(position);
                // The adapter receives the new state before the item's flag is flipped, and the
                // whole grid is then redrawn.
                allVideoAdapter.setSelected(!video.isCheck);
                video.isCheck = !video.isCheck;
                allVideoAdapter.notifyDataSetChanged();
                List<VideoFolder> fileFolderList = allVideoAdapter.getData();
                int selectSize = 0;
                // The count is recomputed over the full list on every toggle. The select-all
                // button is selected only when the count equals the list size: 4 of 4 selects it,
                // while 3 of 4 does not.
                for (VideoFolder videoFolder : fileFolderList) {
                    if (videoFolder.isCheck) {
                        selectSize++;
                    }
                }
                if (selectSize == 0) {
                    tvPhotoRecovery.setText("立即恢复");
                    tvAllPhoto.setSelected(false);
                } else {
                    tvPhotoRecovery.setText("立即恢复(" + selectSize + ")");
                    if (selectSize == fileFolderList.size()) {
                        tvAllPhoto.setSelected(true);
                    } else {
                        tvAllPhoto.setSelected(false);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so it opens the quit dialog instead of
        // finishing the activity. Other keys return false without calling super.
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            showQuit();

            return true;
        }
        return false;
    }

    /**
     * Builds a cancelable confirmation dialog at three quarters of the screen width; confirm
     * dismisses it and finishes the activity. Because it overwrites mCommonDialog, later calls to
     * setFinish or setVideoList dismiss this dialog.
     */
    private void showQuit() {
        int screenWidth = getWidthPixels();
        //弹出dialog
        View inflate = View.inflate(this, R.layout.dialog_scan_quit, null);
        mCommonDialog = new CommonDialog.Builder(this)
                .setWidth(screenWidth / 4 * 3)
                .setView(inflate)
                .create();
        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mCommonDialog.setOnClickListener(R.id.tv_quit_cancel, v -> mCommonDialog.dismiss());
        mCommonDialog.setOnClickListener(R.id.tv_quit_confirm,v -> {
            mCommonDialog.dismiss();
            finish();
        });

    }
}
