/*
 * Lists the files recovered into a fixed folder on external storage; a tap opens one and a long
 * press shares it. initToolbar sets the header, shows a loading dialog and asks FileCoverPresenter
 * to read the folder, then sets up the list. The presenter reports back through setFileFolder,
 * which hides the dialog and swaps in the results. loadingDialog is shared by showLoading and
 * hideLoading, so showLoading must run first.
 */
package com.brarofen.wukonghf.activity.image.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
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
import com.brarofen.wukonghf.activity.image.presenter.FileCoverPresenter;
import com.brarofen.wukonghf.activity.image.view.FileCoverView;
import com.brarofen.wukonghf.adapter.AllFileAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.FileOpenUtils;
import com.brarofen.wukonghf.utils.ShareUtils;
import com.brarofen.wukonghf.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件介绍：已恢复文件列表
 */
public class FileCoverActivity extends BaseActivity<FileCoverPresenter> implements FileCoverView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    private AllFileAdapter allFileAdapter;
    private LoadingDialog loadingDialog;

    @Override
    protected FileCoverPresenter createPresenter() {
        // The presenter receives this activity as its FileCoverView, through which it calls
        // setFileFolder and the loading methods.
        return new FileCoverPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_cover;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        tvHeadTitle.setText("文件恢复");
        ivHeadBack.setVisibility(View.VISIBLE);
        // For example, a storage root of /storage/emulated/0 gives
        // /storage/emulated/0/WuKongHF/recovery_file/ with a trailing slash.
        String folder = externalStoragePath + "/" + "WuKongHF" + "/" + "recovery_file" + "/";

        // The dialog opens before the request so that hideLoading, called from setFileFolder, has
        // a dialog to close.
        showLoading();
        mPresenter.getFileList(folder);
        rlvFileCover.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; the rows arrive later through setFileFolder.
        allFileAdapter = new AllFileAdapter(new ArrayList<>(), false);
        allFileAdapter.setOnItemClickListener(this);
        allFileAdapter.setOnItemLongClickListener(this);
        rlvFileCover.setAdapter(allFileAdapter);
        rlvFileCover.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service})
    public void onViewClicked(View view) {
        // Only the back icon is handled; clicks on ll_head_Customer_service arrive here but match
        // no case.
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
        }
    }
    /**
     * 打开文件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's path is wrapped in a File and handed to FileOpenUtils to open.
        VideoFolder item = allFileAdapter.getItem(position);
        String path = item.path;
        FileOpenUtils.openFile(this, new File(path));
    }

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.ll_head_Customer_service)
    LinearLayout llHeadCustomerService;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_restore_prompt)
    TextView tvRestorePrompt;
    @BindView(R.id.rlv_file_cover)
    RecyclerView rlvFileCover;

    /**
     * 显示等待条
     */
    @Override
    public void showLoading() {
        // Each call builds a new dialog and overwrites the field, so hideLoading closes only the
        // latest one.
        loadingDialog = LoadingDialog.with(this);
        loadingDialog.setMessage("文件查找中...")
                .setCanceled(false)
                .show();
    }

    /**
     * 隐藏等待条
     */
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * 设置文件夹list
     *
     * @param videoFolders
     */
    @Override
    public void setFileFolder(List<VideoFolder> videoFolders) {
        ToastUtils.showShort(videoFolders.size());
        hideLoading();
        // Replaces the whole list with the presenter's result rather than appending.
        allFileAdapter.replaceData(videoFolders);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        VideoFolder item = allFileAdapter.getItem(position);
        ShareUtils.shareFile(this,new File(item.path));
        // Returning true marks the long press as handled after the share starts.
        return true;
    }


}
