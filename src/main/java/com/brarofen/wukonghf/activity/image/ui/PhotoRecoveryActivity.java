/*
 * Runs photo recovery: it shows scanned photos in a four-column grid, filtered by tabs for all,
 * QQ, WeChat and other. initToolbar builds the grid and shows a non-cancellable scan dialog, then
 * asks the presenter for member status and the photo list. The presenter answers through setNum
 * while scanning, setPictureList when the list is ready, and setVip or setNoVip. The recover
 * button collects the checked items in the current grid. Members get a loading dialog and
 * presenter.getOnRecovery, ending in setRecoverySuccess; others are sent to OpenVipActivity. The
 * scan dialog and the quit dialog share mCommonDialog.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.image.presenter.PhotoRecoveryPresenter;
import com.brarofen.wukonghf.activity.image.view.PhotoRecoveryView;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.adapter.AllPhotoAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.DensityUtils;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.brarofen.wukonghf.utils.manager.PictureManager;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoRecoveryActivity extends BaseActivity<PhotoRecoveryPresenter> implements PhotoRecoveryView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tab_phone)
    TabLayout tabPhone;
    @BindView(R.id.rlv_photo)
    RecyclerView rlvPhoto;
    @BindView(R.id.tv_photo_recovery)
    TextView tvPhotoRecovery;
    @BindView(R.id.tv_restore_prompt)
    TextView tvRestorePrompt;
    @BindView(R.id.tv_restored_file)
    TextView tvRestoredFile;
    @BindView(R.id.tv_all_photo)
    TextView tvAllPhoto;
    /**
     * Read from the "type" extra with a default of 0; it is used only when opening
     * OpenVipActivity.
     */
    private int typeOrder;
    private AllPhotoAdapter allPhotoAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The array order is the tab order, and indexes 0 to 3 match the cases in onTabSelected.
     */
    private String[] titles = new String[]{"全部", "QQ", "微信", "其他", };
    /**
     * Recomputed on every select-all click from the current adapter data before it is toggled.
     */
    private boolean isAllCheck;
    /**
     * Holds whichever dialog was shown last, because showDialog and showQuit both assign it.
     * setPictureList and setFinish therefore dismiss the quit dialog if it has replaced the scan
     * dialog.
     */
    private CommonDialog mCommonDialog;
    /**
     * Taken from the scan dialog's layout in showDialog; setNum writes the running count into it.
     */
    private TextView tvScanNum;
    /**
     * Stays false until the presenter calls setVip. It decides whether recovery runs and is passed
     * to PhotoInfoActivity as "pay".
     */
    private boolean isVip = false;
    private PictureManager pictureManager;
    private LoadingDialog loadingDialog;

    @Override
    protected PhotoRecoveryPresenter createPresenter() {
        return new PhotoRecoveryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_recovery;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("照片恢复");
        typeOrder = getIntent().getIntExtra("type", 0);
        initView();
        rlvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        allPhotoAdapter = new AllPhotoAdapter(new ArrayList<>(), true);
        rlvPhoto.setAdapter(allPhotoAdapter);
        rlvPhoto.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(this, 1.0F), DensityUtils.dp2px(this, 1.0F), false));
        allPhotoAdapter.setOnItemChildClickListener(this);
        allPhotoAdapter.setOnItemClickListener(this);
        // The scan dialog is created before the presenter requests, so tvScanNum and mCommonDialog
        // exist when setNum or setPictureList arrive.
        showDialog();
        // initPhone must run before getPhone(), whose model and id are sent with the member-status
        // request.
        MicroMsgUtil.initPhone(this);
        mPresenter.getVip(3,MicroMsgUtil.getPhone().getPhoneModel(),MicroMsgUtil.getPhone().getPhoneId());
        mPresenter.getPictureList();
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recovery/";
    }

    @Override
    protected void initData() {

    }

    /**
     * The first loop adds one empty tab per title, and the second labels tab i with titles[i], so
     * the tab count always equals titles.length.
     */
    private void initView() {
        //添加tablayout中的tab名称
        for (int i = 0; i < titles.length; i++) {
            tabPhone.addTab(tabPhone.newTab());
        }
        //添值到tab对应的名称上
        for (int i = 0; i < titles.length; i++) {
            tabPhone.getTabAt(i).setText(titles[i]);
        }
        /**
         * 点击事件
         */
        tabPhone.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every case clears the check flag on each ImageFolder in the presenter's list
                // before showing it. Selections therefore do not carry across tabs, and the
                // select-all state and button count are reset to match.
                switch (tab.getPosition()) {
                    case 0:
                        List<ImageFolder> allList=mPresenter.getAllList();
                        for (ImageFolder imageFolder:allList){
                            imageFolder.setCheck(false);
                        }
                        allPhotoAdapter.replaceData(allList);
                        rlvPhoto.scrollToPosition(0);
                        tvAllPhoto.setSelected(false);
                        tvPhotoRecovery.setText("立即恢复");
                        break;
                    case 1:
                        ArrayList<ImageFolder> qqList=mPresenter.getQqList();
                        for (ImageFolder imageFolder:qqList){
                            imageFolder.setCheck(false);
                        }
                        allPhotoAdapter.replaceData(qqList);
                        rlvPhoto.scrollToPosition(0);
                        tvAllPhoto.setSelected(false);
                        tvPhotoRecovery.setText("立即恢复");
                        break;
                    case 2:
                        ArrayList<ImageFolder> wxList=mPresenter.getWxList();
                        for (ImageFolder imageFolder:wxList){
                            imageFolder.setCheck(false);
                        }
                        allPhotoAdapter.replaceData(wxList);
                        rlvPhoto.scrollToPosition(0);
                        tvAllPhoto.setSelected(false);
                        tvPhotoRecovery.setText("立即恢复");
                        break;
                    case 3:
                        ArrayList<ImageFolder> otherList=mPresenter.getOtherList();
                        for (ImageFolder imageFolder:otherList){
                            imageFolder.setCheck(false);
                        }
                        allPhotoAdapter.replaceData(otherList);
                        rlvPhoto.scrollToPosition(0);
                        tvAllPhoto.setSelected(false);
                        tvPhotoRecovery.setText("立即恢复");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_head_back, R.id.tv_restored_file,  R.id.tv_all_photo, R.id.tv_photo_recovery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                showQuit();
                break;
            case R.id.tv_restored_file:
                startActivity(new Intent(this, PhotoCoverActivity.class));
                break;
            case R.id.tv_photo_recovery:
                List<ImageFolder> imageFolders = new ArrayList<>();
                // Only the items shown in the current tab are considered.
                List<ImageFolder> tList = allPhotoAdapter.getData();
                // An empty grid means nothing is listed, so the user is asked to re-enter and scan
                // again.
                if (tList.size() > 0) {
                    for (ImageFolder imageFolder : tList) {
                        if (imageFolder.isCheck()) {
                            imageFolders.add(imageFolder);
                        }
                    }

                    if (imageFolders.size() > 0) {
                        // Recovery runs only after the presenter has reported member status. Until
                        // then, isVip is false and the user is sent to OpenVipActivity with
                        // typeOrder.
                        if (isVip) {
                            showLoading();
                            mPresenter.getOnRecovery(imageFolders);
                        }else {
                            OpenVipActivity.start(this, typeOrder);
                        }
                    } else {
                        ToastUtils.showShort("请选择图片在进行恢复");
                    }
                }else {
                    ToastUtils.showShort("请重新进来，从新扫描");
                }
                break;
            case R.id.tv_all_photo:
                List<ImageFolder> data = allPhotoAdapter.getData();
                if (data.size()==0){
                    ToastUtils.showShort("请重新进来，从新扫描");
                    return;
                }
                // isAllCheck ends true only when every item is checked, because the loop stops at
                // the first unchecked one. For items checked, checked, unchecked, it ends false.
                for (ImageFolder imageFolder : data) {
                    if (!imageFolder.isCheck()) {
                        isAllCheck = false;
                        break;
                    } else {
                        isAllCheck = true;
                    }
                }

                // The click inverts the state: if all are checked, all are cleared; otherwise all
                // are checked. For 5 items with 2 checked, all 5 become checked and the button
                // reads "立即恢复(5)".
                tvAllPhoto.setSelected(!isAllCheck);

                for (ImageFolder imageFolder : data) {
                    imageFolder.setCheck(!isAllCheck);
                }

                if (!isAllCheck) {
                    tvPhotoRecovery.setText("立即恢复(" + data.size() + ")");
                } else {
                    tvPhotoRecovery.setText("立即恢复");
                }
                allPhotoAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void showDialog() {
        // The width is 3/4 of the screen in integer maths: 1080 gives 1080 / 4 * 3 = 810, and 1081
        // also gives 810.
        int width = getWidthPixels();
        View view = View.inflate(this, R.layout.dialog_scan_image, null);
        mCommonDialog = new CommonDialog.Builder(this)
                .setWidth(width / 4 * 3)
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
        tvScanNum = mCommonDialog.findViewById(R.id.tv_scan_num);
        mCommonDialog.setOnClickListener(R.id.tv_dialog_exit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
                //停止扫描
                mPresenter.remove(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        //销毁扫描
        mPresenter.remove(-1);
        super.onDestroy();
    }

    @Override
    public void setPictureList(List<ImageFolder> imageFolders) {
        allPhotoAdapter.replaceData(imageFolders);
        if (mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
    }

    @Override
    public void setNum(int num) {
        // The text is set on the UI thread, so callers on other threads can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvScanNum.setText("已经扫描到" + num + "张照片");
            }
        });
    }

    @Override
    public void showLoading() {
        // Creates a new LoadingDialog on each call; hideLoading dismisses only the one created
        // last.
        loadingDialog= LoadingDialog.with(this);
        loadingDialog.setMessage("图片正在恢复中")
                .setCanceled(false)
                .show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setRecoverySuccess(String message) {
        // The loading dialog from the recovery click is closed before the toast.
        hideLoading();
        ToastUtils.showShort("恢复成功");
    }

    @Override
    public void setVip() {
        isVip=true;
    }

    @Override
    public void setNoVip() {
        isVip=false;
    }

    @Override
    public void setFinish() {
        mCommonDialog.dismiss();
    }

    /***************
     * 列表点击事件
     ****************/
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the selection icon toggles the check; a tap elsewhere on the cell goes to
        // onItemClick and opens the preview.
        if (view.getId() == R.id.iv_image_selected) {
            ImageFolder imageFolder = allPhotoAdapter.getItem(position);
            // The adapter is given the new state, which is the inverse of the current flag, before
            // the item itself is flipped on the next line.
            allPhotoAdapter.setSelected(!imageFolder.isCheck());
            imageFolder.setCheck(!imageFolder.isCheck());
            allPhotoAdapter.notifyDataSetChanged();
            List<ImageFolder> tList = allPhotoAdapter.getData();
            // Counts every checked item after each toggle. With 10 items all checked, the button
            // reads "立即恢复(10)" and select-all turns on; with 9 of them checked, select-all turns
            // off.
            int num = 0;
            for (ImageFolder tPhoto : tList) {
                if (tPhoto.isCheck()) {
                    num++;
                }
            }
            if (num == 0) {
                tvPhotoRecovery.setText("立即恢复");
                tvAllPhoto.setSelected(false);
            } else {
                tvPhotoRecovery.setText("立即恢复(" + num + ")");
                if (num == tList.size()) {
                    tvAllPhoto.setSelected(true);
                } else {
                    tvAllPhoto.setSelected(false);
                }
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageFolder imageFolder = allPhotoAdapter.getItem(position);
        Intent intent = new Intent(this, PhotoInfoActivity.class);
        // The ImageFolder goes as the Parcelable "item", and isVip as "pay", which
        // PhotoInfoActivity reads to pick its loading branch.
        intent.putExtra("item", imageFolder);
        intent.putExtra("pay",isVip);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the quit dialog and consumes the key instead of closing the activity
        // directly; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuit();
            return true;
        }
        return false;
    }

    private void showQuit() {
        int width = getWidthPixels();
        View view = View.inflate(this, R.layout.dialog_scan_quit, null);
        // Unlike the scan dialog, this one keeps the builder's default cancelable setting; only
        // the confirm button finishes the activity.
        mCommonDialog = new CommonDialog.Builder(this)
                .setWidth(width / 4 * 3)
                .setView(view)
                .create();
        mCommonDialog.show();
        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mCommonDialog.setOnClickListener(R.id.tv_quit_cancel, v -> mCommonDialog.dismiss());
        mCommonDialog.setOnClickListener(R.id.tv_quit_confirm, v -> {
            mCommonDialog.dismiss();
            finish();
        });
    }
}
