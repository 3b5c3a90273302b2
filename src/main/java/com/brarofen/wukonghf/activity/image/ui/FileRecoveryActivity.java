/*
 * Shows the folders found by a file scan, lets the user tick entries and starts recovery of the
 * ticked ones for VIP users. initToolbar reads the "openType" and "type" Intent extras, asks the
 * presenter to build the file list, requests VIP status and opens a scan progress dialog. The view
 * callbacks setNum and setFileList update the scan counter and then fill the list. Selection lives
 * in each VideoFolder's isCheck flag; after every change the select-all view and the recovery
 * button label are recomputed from those flags. The back arrow and the back key both go through a
 * quit confirmation dialog.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.image.presenter.FileRecoveryPresenter;
import com.brarofen.wukonghf.activity.image.view.FileRecoveryView;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.adapter.AllFileAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FileRecoveryActivity extends BaseActivity<FileRecoveryPresenter> implements FileRecoveryView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_restored_file)
    TextView tvRestoredFile;
    @BindView(R.id.rlv_photo)
    RecyclerView rlvPhoto;
    @BindView(R.id.tv_restore_prompt)
    TextView tvRestorePrompt;
    @BindView(R.id.tv_all_photo)
    TextView tvAllPhoto;
    @BindView(R.id.tv_photo_recovery)
    TextView tvPhotoRecovery;
    private AllFileAdapter allFileAdapter;
    /**
     * Reset from the folder flags at the start of each select-all tap, so its earlier value does
     * not matter when the list is non-empty.
     */
    private boolean isAllCheck;
    private LoadingDialog loadingDialog;
    /**
     * Holds whichever dialog was created last, the scan progress dialog or the quit dialog;
     * setFileList and setFinish dismiss whatever it points to at that moment.
     */
    private CommonDialog mCommonDialog;
    /**
     * Read from the "openType" extra, default 0, and passed to the presenter's setFileList.
     */
    private int openType;
    private TextView tvScanNum;
    /**
     * Stays false until setVip runs; while false, the recovery button opens the VIP page instead
     * of recovering.
     */
    private boolean isVip = false;
    /**
     * Read from the "type" extra, default 0, and forwarded to OpenVipActivity when a non-VIP user
     * asks for recovery.
     */
    private int orderType;


    @Override
    protected FileRecoveryPresenter createPresenter() {
        return new FileRecoveryPresenter(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        tvHeadTitle.setText("文件恢复");
        ivHeadBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        openType = intent.getIntExtra("openType", 0);
        orderType = intent.getIntExtra("type", 0);
        mPresenter.setFileList(openType);

        rlvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        allFileAdapter = new AllFileAdapter(new ArrayList<>(), true);
        allFileAdapter.setOnItemChildClickListener(this);
        rlvPhoto.setAdapter(allFileAdapter);
        rlvPhoto.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Phone details are initialised before getPhone is read for the VIP query.
        MicroMsgUtil.initPhone(this);
        mPresenter.getVip(2, MicroMsgUtil.getPhone().getPhoneModel(), MicroMsgUtil.getPhone().getPhoneId());
        // The progress dialog can't be cancelled; it closes through setFileList, setFinish or its
        // own exit button.
        showDialog();
    }

    private void showDialog() {
        int widthPixels = getWidthPixels();
        View view = View.inflate(this, R.layout.dialog_scan_image, null);
        // Integer division runs first, so a width of 1080 gives 1080 / 4 = 270, then 270 * 3 = 810
        // pixels.
        mCommonDialog = new CommonDialog.Builder(this)
                .setWidth(widthPixels / 4 * 3)
                .setCancelable(false)
                .setView(view)
                .create();
        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // The counter view belongs to the dialog's layout, so it is looked up in the dialog, and
        // setNum relies on it being set here.
        tvScanNum = mCommonDialog.findViewById(R.id.tv_scan_num);
        tvScanNum.setText("已经扫描到0个文件");
        mCommonDialog.findViewById(R.id.tv_dialog_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 to the presenter before closing the dialog; onDestroy passes -1
                // instead.
                mPresenter.remove(0);
                mCommonDialog.dismiss();
            }
        });
    }

    @Override
    public void setFileList(List<VideoFolder> videoFolders) {
        ToastUtils.showShort(videoFolders.size());
        // An empty result clears the adapter with setNewData(null) rather than replacing its data;
        // in both cases the scan dialog is then closed.
        if (videoFolders.size() == 0) {
            allFileAdapter.setNewData(null);
        } else {
            allFileAdapter.replaceData(videoFolders);
        }
        mCommonDialog.dismiss();
    }

    @Override
    public void setNum(int num) {
        // Posting through runOnUiThread lets setNum be called from any thread while the text
        // change happens on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvScanNum.setText("已经扫描到" + num + "个文件");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to remove with -1 before super.onDestroy runs.
        mPresenter.remove(-1);
        super.onDestroy();
    }

    @Override
    public void setFinish() {
        mCommonDialog.dismiss();
    }

    @OnClick({R.id.iv_head_back, R.id.tv_restored_file, R.id.tv_all_photo, R.id.tv_photo_recovery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                showQuit();
                break;
            case R.id.tv_restored_file:
                startActivity(new Intent(this, FileCoverActivity.class));
                break;
            case R.id.tv_all_photo:
                List<VideoFolder> videoFolders = allFileAdapter.getData();
                // An empty list means nothing was scanned, so the user is asked to come back and
                // scan again.
                if (videoFolders.size() == 0) {
                    ToastUtils.showShort("请重新进来，从新扫描");
                    return;
                }
                // isAllCheck ends true only when every folder is ticked; the first unticked one
                // sets it false and stops the loop.
                for (VideoFolder folder : videoFolders) {
                    if (folder.isCheck) {
                        isAllCheck = true;
                    } else {
                        isAllCheck = false;
                        break;
                    }
                }
                // Toggles as a whole: with 3 folders all ticked, isAllCheck is true, so all are
                // unticked and the label becomes "立即恢复"; with any unticked, all are ticked and the
                // label becomes "立即恢复(3)".
                tvAllPhoto.setSelected(!isAllCheck);
                for (VideoFolder videoFolder : videoFolders) {
                    videoFolder.isCheck = !isAllCheck;
                }
                if (!isAllCheck) {
                    tvPhotoRecovery.setText("立即恢复(" + videoFolders.size() + ")");
                } else {
                    tvPhotoRecovery.setText("立即恢复");
                }
                allFileAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_photo_recovery:
                List<VideoFolder> selectPhotoList = new ArrayList<>();
                List<VideoFolder> data = allFileAdapter.getData();
                if (data.size() == 0) {
                    ToastUtils.showShort("请重新进来，从新扫描");
                    return;
                }
                // Only ticked folders are sent; with none ticked, the user is asked to select
                // first.
                for (VideoFolder folder : data) {
                    if (folder.isCheck) {
                        selectPhotoList.add(folder);
                    }
                }
                if (selectPhotoList.size() > 0) {
                    // Recovery runs only for VIP users, behind a loading dialog that
                    // setRecoverySuccess closes; others go to OpenVipActivity with orderType.
                    if (isVip) {
                        showLoading();
                        mPresenter.getOnRecovery(selectPhotoList);
                    } else {
                        OpenVipActivity.start(FileRecoveryActivity.this, orderType);
                    }
                } else {
                    ToastUtils.showShort("请选择图片在进行恢复");
                }
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_file_select:
                // The flag is flipped on the item itself, then every flag is counted again. With 5
                // items and 2 ticked, the label reads "立即恢复(2)" and select-all is off; with all 5
                // ticked, select-all turns on.
                VideoFolder item = allFileAdapter.getItem(position);
                allFileAdapter.setSelected(!item.isCheck);
                item.isCheck = !item.isCheck;
                allFileAdapter.notifyDataSetChanged();
                List<VideoFolder> data = allFileAdapter.getData();
                int k = 0;
                for (VideoFolder folder : data) {
                    if (folder.isCheck) {
                        k++;
                    }
                }
                if (k == 0) {
                    tvPhotoRecovery.setText("立即恢复");
                    tvAllPhoto.setSelected(false);
                } else {
                    tvPhotoRecovery.setText("立即恢复(" + k + ")");
                    if (k == data.size()) {
                        tvAllPhoto.setSelected(true);
                    } else {
                        tvAllPhoto.setSelected(false);
                    }
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the reference, so hideLoading closes only
        // the latest one.
        loadingDialog = LoadingDialog.with(this);
        loadingDialog.setMessage("图片正在恢复中")
                .setCanceled(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // showLoading must have run first, since loadingDialog is assigned only there.
        loadingDialog.dismiss();
    }

    @Override
    public void setRecoverySuccess(String path) {
        hideLoading();
        ToastUtils.showShort("恢复成功，请到已回复页面查看");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the quit dialog; any other key returns false and
        // is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuit();
            return true;
        }
        return false;
    }

    /**
     * Replaces the reference to the scan dialog held in mCommonDialog; unlike the scan dialog,
     * this one can be cancelled. Confirm closes it and finishes the activity, cancel only closes
     * it.
     */
    private void showQuit() {
        int widthPixels = getWidthPixels();
        View view = View.inflate(this, R.layout.dialog_scan_quit, null);
        mCommonDialog = new CommonDialog.Builder(this)
                .setWidth(widthPixels / 4 * 3)
                .setView(view)
                .create();
        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mCommonDialog.setOnClickListener(R.id.tv_quit_cancel, v -> {
            mCommonDialog.dismiss();
        });
        mCommonDialog.setOnClickListener(R.id.tv_quit_confirm, v -> {
            mCommonDialog.dismiss();
            finish();
        });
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
    protected int getLayoutId() {
        return R.layout.activity_file_recovery;
    }
}
