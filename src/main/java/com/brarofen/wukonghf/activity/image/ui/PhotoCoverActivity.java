/*
 * Lists the images in a fixed recovery folder on external storage as a four-column grid.
 * initToolbar opens a loading dialog and asks the presenter for that folder's images;
 * setImageFolder closes the dialog and replaces the adapter data. Tapping an item opens
 * PhotoInfoActivity with the ImageFolder and a "pay" extra set to true, and a long press shares
 * the file at the item's path. onDestroy calls the presenter's removeDisposable before the
 * activity is torn down.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.image.presenter.PhotoCoverPresenter;
import com.brarofen.wukonghf.activity.image.view.PhotoCoverView;
import com.brarofen.wukonghf.adapter.AllPhotoAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.bean.ImageFolder;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.DensityUtils;
import com.brarofen.wukonghf.utils.ShareUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCoverActivity extends BaseActivity<PhotoCoverPresenter> implements PhotoCoverView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.tv_restore_prompt)
    TextView tvRestorePrompt;
    @BindView(R.id.rlv_photo_cover)
    RecyclerView rlvPhotoCover;
    private AllPhotoAdapter allPhotoAdapter;
    /**
     * Assigned in showLoading; hideLoading and setImageFolder depend on it being set.
     */
    LoadingDialog loadingDialog;


    @Override
    protected PhotoCoverPresenter createPresenter() {
        return new PhotoCoverPresenter(this);
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        tvHeadTitle.setText("照片恢复");
        ivHeadBack.setVisibility(View.VISIBLE);
        // Built by appending "/WuKongHF/recovery_image/", trailing slash included, to the external
        // storage root path.
        String recoveryPath = path + "/WuKongHF/recovery_image/";
        // The loading dialog is created before the request, because setImageFolder closes it
        // through hideLoading.
        showLoading();
        mPresenter.getPhotoList(recoveryPath);
        // Four columns, with 1dp spacing converted to pixels by DensityUtils for the screen
        // density.
        rlvPhotoCover.setLayoutManager(new GridLayoutManager(this, 4));
        rlvPhotoCover.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(this, 1.0F), DensityUtils.dp2px(this, 1.0F), false));
        allPhotoAdapter = new AllPhotoAdapter(new ArrayList<>(), false);
        rlvPhotoCover.setAdapter(allPhotoAdapter);
        allPhotoAdapter.setOnItemClickListener(this);
        allPhotoAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialog.with(this);
        loadingDialog.setMessage("正在扫描图片中...")
                .setCanceled(false)
                .show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setImageFolder(List<ImageFolder> imageFolderList) {
        hideLoading();
        // replaceData swaps the whole list rather than appending.
        allPhotoAdapter.replaceData(imageFolderList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_cover;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service})
    public void onViewClicked(View view) {
        // Both ids reach this method, but only the back arrow has a case; a tap on the
        // customer-service area does nothing.
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.removeDisposable();
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageFolder imageFolder = allPhotoAdapter.getItem(position);
        Intent intent = new Intent(this, PhotoInfoActivity.class);
        // putExtra accepts the ImageFolder only if it is Serializable or Parcelable.
        intent.putExtra("item", imageFolder);
        intent.putExtra("pay", true);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ImageFolder imageFolder = allPhotoAdapter.getItem(position);
        // Shares the file at the item's path; returning true marks the long press as handled.
        ShareUtils.shareFile(this,new File(imageFolder.getPath()));
        return true;
    }
}
