/*
 * The guide pages come from BackupPresenter.getBackupList through setBackupList. The "already
 * backed up" button asks getBackupList2 for the entries in the backup folder, lists them in a
 * dialog, and hands the chosen name to BackupPresenter.getUserList. The static helpers for the
 * banner, paging, video and service page are shared with HighVersionActivity. On success, getUsers
 * leaves BaseContent.backupFile and tempDir set and a new MsgManager in place, and the account
 * reading in ReadCompletedActivity depends on these.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.presenter.BackupPresenter;
import com.brarofen.wukonghf.activity.home.view.BackupView;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.adapter.BackupBeanViewHolder;
import com.brarofen.wukonghf.adapter.BackupListAdapter;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.BusinessException;
import com.brarofen.wukonghf.bean.BackupBean;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.utils.ApkUtils;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.PathUtil;
import com.brarofen.wukonghf.utils.Rom;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.brarofen.wukonghf.utils.ZipUtil;
import com.brarofen.wukonghf.utils.manager.MsgManager;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Backup guide: the ROM's backup steps in a banner, its tutorial video, the phone's backup app,
 * and the choice of an existing backup, which getUsers unpacks for the WeChat reader.
 */
public class StartBackupActivity extends BaseActivity<BackupPresenter> implements BackupView {
    ImageView ivHeadBack;
    TextView tvHeadTitle;
    LinearLayout llHeadCustomerService;
    TextView tvBackupStep;
    TextView tvWatchTutorial;
    MZBannerView bannerBackup;
    ImageView ivBannerBackupLeft;
    ImageView ivBannerBackupRight;
    TextView tvStartBackup;
    TextView tvAlreadyBackup;

    /**
     * Shared by reference with the page listener, so showGuide refills it in place.
     */
    private List<BackupBean> backupBeans = new ArrayList<>();
    /**
     * Kept in a field so the item click and the cancel button can close it. Each call to
     * setBackupList2 replaces it.
     */
    private CommonDialog backupDialog;

    @Override
    protected BackupPresenter createPresenter() {
        return new BackupPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_backup;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("备份微信");
        initGuideBanner(bannerBackup, tvBackupStep, backupBeans);
    }

    @Override
    protected void initData() {
        mPresenter.getBackupList();
    }

    /** Shows the step title of the banner's page in stepView (HighVersionActivity has none). */
    static void initGuideBanner(MZBannerView banner, TextView stepView, List<BackupBean> beans) {
        // Added once. It reads beans at every page change, so it sees whatever showGuide put in
        // later.
        banner.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (stepView != null && !beans.isEmpty()) {
                    // The banner's pager can report positions beyond the list, and the modulo maps
                    // them back. With 3 steps, position 7 gives 7 % 3 = 1, the second step. The
                    // isEmpty check also avoids % 0, which throws ArithmeticException.
                    stepView.setText(beans.get(position % beans.size()).title);
                }
            }
        });
    }

    static void showGuide(MZBannerView banner, TextView stepView, List<BackupBean> beans, List<BackupBean> list) {
        // Cleared and refilled rather than replaced, because the page listener holds this same
        // list object.
        beans.clear();
        beans.addAll(list);
        banner.setPages(beans, BackupBeanViewHolder::new);
        if (stepView != null && !beans.isEmpty()) {
            // Shows the first step's title at once; later titles come from the page listener.
            stepView.setText(beans.get(0).title);
        }
    }

    /** The arrows move the banner one page back or forward. */
    static void pageGuide(MZBannerView banner, int step) {
        ViewPager viewPager = banner.getViewPager();
        // ViewPager clamps a target outside its adapter's range, so no bounds check is made here.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + step);
    }

    /** PathUtil's video paths live on the API server (they begin with "/", baseUrl ends with it). */
    static void watchVideo(BaseActivity activity, String path) {
        // A null path means there is no video for this ROM.
        if (path == null) {
            ToastUtils.showShort("暂无该机型的视频教程");
        } else {
            // substring(1) drops the leading slash so the joined URL has a single slash between
            // the two parts: "/v.mp4" becomes "v.mp4". The path must therefore have at least one
            // character.
            WatchVideoActivity.start(activity, BaseContent.baseUrl + path.substring(1));
        }
    }

    static void openService(BaseActivity activity) {
        Intent intent = new Intent(activity, BaseWebActivity.class);
        // BaseWebActivity reads the page to load from the "url" extra.
        intent.putExtra("url", BaseContent.Customer_service_url);
        activity.startActivity(intent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                openService(this);
                break;
            case R.id.tv_Watch_tutorial:
                // The ROM is checked in the order EMUI, MIUI, OPPO. Any other ROM passes null and
                // gets the no-video message.
                watchVideo(this, Rom.isEmui() ? PathUtil.WX_HUAWEI_VIDEO : Rom.isMiui() ? PathUtil.WX_MIUI_VIDEO
                        : Rom.isOppo() ? PathUtil.WX_OPPO_VIDEO : null);
                break;
            case R.id.iv_banner_backup_left:
                pageGuide(bannerBackup, -1);
                break;
            case R.id.iv_banner_backup_right:
                pageGuide(bannerBackup, 1);
                break;
            case R.id.tv_start_backup:
                // Only the Huawei backup app's package is known.
                Intent intent = Rom.isEmui() ? ApkUtils.getAppOpenIntentByPackageName(this, BaseContent.HUAWEI_BACKUP_PACKAGENAME) : null;
                // A null intent comes from a non-EMUI phone or from a package that yields no
                // launch intent; both get the settings hint.
                if (intent != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请在手机的设置中打开“备份”，按上面的步骤备份微信");
                }
                break;
            case R.id.tv_already_backup:
                // The entries arrive in setBackupList2.
                mPresenter.getBackupList2();
                break;
            default:
                break;
        }
    }

    @Override
    public void setBackupList(List<BackupBean> backupBeanList) {
        showGuide(bannerBackup, tvBackupStep, backupBeans, backupBeanList);
    }

    /** Lists the backup folder's entries in a chooser; null (unreadable folder) shows the empty view too. */
    @Override
    public void setBackupList2(List<String> backupList2) {
        View view = View.inflate(this, R.layout.dialog_backup_list, null);
        // The width is divided before it is multiplied, so it is truncated first: 1082 px gives
        // 1082 / 4 = 270, then 270 * 3 = 810.
        backupDialog = new CommonDialog.Builder(this)
                .setWidth(getWidthPixels() / 4 * 3)
                .setView(view)
                .create();
        RecyclerView rlvBackupList = view.findViewById(R.id.rlv_backup_list);
        rlvBackupList.setLayoutManager(new LinearLayoutManager(this));
        BackupListAdapter adapter = new BackupListAdapter(backupList2 == null ? new ArrayList<>() : backupList2);
        // Must come before setEmptyView, which needs the attached RecyclerView to inflate the
        // empty layout.
        adapter.bindToRecyclerView(rlvBackupList);
        adapter.setEmptyView(R.layout.empty_backup_list);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The dialog closes before the chosen entry name goes to the presenter.
            backupDialog.dismiss();
            mPresenter.getUserList(this, adapter.getItem(position));
        });
        backupDialog.setOnClickListener(R.id.tv_backup_cancel, v -> backupDialog.dismiss());
        backupDialog.show();
    }

    /**
     * Runs on the task's worker thread: unpacks the chosen backup (an archive, or a folder holding
     * archives) into a scratch folder, points BaseContent at the WeChat data found there and
     * rebuilds MsgManager with it.
     */
    public void getUsers(StartBackupActivity activity, String backfile) {
        File backup = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + MicroMsgUtil.getBackupFolder(), backfile);
        // A fixed scratch folder in the app cache. It is wiped first so that files left by an
        // earlier backup cannot be matched by findWxData.
        File temp = new File(activity.getCacheDir(), "wx_backup");
        delete(temp);
        File unpacked = new File(temp, "backup");
        unpacked.mkdirs();
        // A folder has every .zip inside it, at any depth, unpacked into the same place. Anything
        // else is unpacked as one archive.
        if (backup.isDirectory()) {
            unzipAll(backup, unpacked);
        } else {
            ZipUtil.unzip(backup.getAbsolutePath(), unpacked.getAbsolutePath(), "");
        }
        File data = findWxData(unpacked);
        // If the archives held no WeChat data, the folder itself is searched. In that case data
        // points into external storage, not the cache.
        if (data == null && backup.isDirectory()) {
            data = findWxData(backup);
        }
        if (data == null) {
            // Thrown before BaseContent or MsgManager are touched, so a bad backup leaves the
            // current state as it was.
            throw new BusinessException("该备份中没有微信数据，请重新备份");
        }
        // The old instance is shut down before the paths change. The getInstance call after the
        // new paths are set builds the manager on them.
        MsgManager.getInstance(activity.getApplicationContext()).onDestroy();
        BaseContent.backupFile = data.getAbsolutePath();
        BaseContent.tempDir = temp.getAbsolutePath();
        MsgManager.getInstance(activity.getApplicationContext());
    }

    private static void unzipAll(File dir, File dest) {
        File[] files = dir.listFiles();
        // An unreadable or missing folder is skipped.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                unzipAll(file, dest);
            } else if (file.getName().toLowerCase().endsWith(".zip")) {
                ZipUtil.unzip(file.getAbsolutePath(), dest.getAbsolutePath(), "");
            }
        }
    }

    /** The folder holding MicroMsg/&lt;account&gt;/EnMicroMsg.db, searched depth first. */
    private static File findWxData(File dir) {
        // The folder itself is checked before its children. For
        // unpacked/x/MicroMsg/abc/EnMicroMsg.db the result is unpacked/x. Among siblings the first
        // match in listFiles order wins, and that order is not defined.
        File[] accounts = new File(dir, "MicroMsg").listFiles();
        if (accounts != null) {
            for (File account : accounts) {
                if (new File(account, "EnMicroMsg.db").isFile()) return dir;
            }
        }
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File file : files) {
            File found = file.isDirectory() ? findWxData(file) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static void delete(File file) {
        // Children go first because File.delete does not remove a folder that still has contents.
        // For a missing path, listFiles returns null and nothing happens.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) delete(child);
        }
        file.delete();
    }
}
