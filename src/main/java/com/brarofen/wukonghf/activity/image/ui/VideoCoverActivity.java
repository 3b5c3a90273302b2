/*
 * Shows the videos found in a fixed recovery folder as a four-column grid. initToolbar opens a
 * loading dialog, sets up an empty adapter and asks the presenter to scan the folder. The
 * presenter answers through setVideoFolder, which closes the dialog and loads the list into the
 * adapter. Tapping a tile opens WatchVideoActivity for that file, and a long press shares the
 * file.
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
import com.brarofen.wukonghf.activity.home.ui.WatchVideoActivity;
import com.brarofen.wukonghf.activity.image.presenter.VideoCoverPresenter;
import com.brarofen.wukonghf.activity.image.view.VideoCoverView;
import com.brarofen.wukonghf.adapter.AllVideoAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.VideoFolder;
import com.brarofen.wukonghf.promptdialog.LoadingDialog;
import com.brarofen.wukonghf.utils.DensityUtils;
import com.brarofen.wukonghf.utils.ShareUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoCoverActivity extends BaseActivity<VideoCoverPresenter> implements VideoCoverView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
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
    @BindView(R.id.rlv_video_cover)
    RecyclerView rlvVideoCover;
    /**
     * Holds the dialog from the latest showLoading call, which is the one hideLoading closes.
     */
    private LoadingDialog loadingDialog;

    private AllVideoAdapter allVideoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cover;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // Runs first so the dialog exists before the presenter can report back through
        // setVideoFolder and call hideLoading.
        showLoading();
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("视频恢复");
        rlvVideoCover.setLayoutManager(new GridLayoutManager(this,4));
        // The grid starts empty and is filled by replaceData once the scan returns.
        allVideoAdapter = new AllVideoAdapter(new ArrayList<VideoFolder>(), false);
        rlvVideoCover.setAdapter(allVideoAdapter);
        // The path is the external storage root with a fixed folder appended. For example,
        // "/storage/emulated/0" becomes "/storage/emulated/0/WuKongHF/recovery_video/".
        String recoveryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WuKongHF/recovery_video/";
        // The adapter is attached before this call, so results delivered right away still have a
        // place to go.
        mPresenter.getVideoList(recoveryPath);
        // Both spacing values are 1dp converted to pixels for the current screen density.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(DensityUtils.dp2px(this, 1f), DensityUtils.dp2px(this, 1f), false);
        rlvVideoCover.addItemDecoration(itemDecoration);
        allVideoAdapter.setOnItemLongClickListener(this);
        allVideoAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected VideoCoverPresenter createPresenter() {
        return new VideoCoverPresenter(this);
    }
    @Override
    public void showLoading() {
        // Each call builds a new dialog and overwrites the field, and setCanceled(false) is passed
        // while the scan runs.
        loadingDialog = LoadingDialog.with(this);
        loadingDialog.setMessage("正在查找视频文件中...").setCanceled(false).show();
    }

    @Override
    public void hideLoading() {
        // Relies on showLoading having run first; until then loadingDialog is null.
        loadingDialog.dismiss();
    }


    @OnClick({R.id.iv_head_back, R.id.ll_head_Customer_service})
    public void onViewClicked(View view) {
        // Only the back button has a case here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
        }
    }

    @Override
    public void setVideoFolder(List<VideoFolder> videoList) {
        // replaceData swaps the adapter's list for the scan result and redraws the grid.
        hideLoading();
        allVideoAdapter.replaceData(videoList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoFolder item = allVideoAdapter.getItem(position);
        Intent intent = new Intent(this, WatchVideoActivity.class);
        // The item's file path goes under BaseContent.video_url, and isBuy is always set to true.
        intent.putExtra(BaseContent.video_url, item.path);
        intent.putExtra("isBuy", true);
        startActivity(intent);
    }
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        VideoFolder item = allVideoAdapter.getItem(position);
        ShareUtils.shareFile(this,new File(item.path));
        // Returning true consumes the long press, so the tap handler does not also run.
        return true;
    }
}
