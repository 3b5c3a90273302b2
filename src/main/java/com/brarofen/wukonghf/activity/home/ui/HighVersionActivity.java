/*
 * Reuses StartBackupActivity's static helpers for the guide banner, its arrows, the service page
 * and the video. It passes null for the step text because this layout has none. The guide pages
 * come from BackupPresenter.getBackupList through setBackupList, and the tutorial path used here
 * is the fixed high-version one, whatever the ROM.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.presenter.BackupPresenter;
import com.brarofen.wukonghf.activity.home.view.BackupView;
import com.brarofen.wukonghf.base.BaseActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.BackupBean;
import com.brarofen.wukonghf.utils.ApkUtils;
import com.brarofen.wukonghf.utils.PathUtil;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * EMUI only: the Huawei backup app is missing or newer than HUAWEI_VERSION_CODE. Shows the backup
 * guide, the tutorial for this case, and lets the user uninstall the backup app and install it
 * again.
 */
public class HighVersionActivity extends BaseActivity<BackupPresenter> implements BackupView {
    MZBannerView bannerBackup;
    ImageView ivHeadBack;
    TextView tvHeadTitle;
    LinearLayout llHeadCustomerService;
    TextView tvUninstallApk;
    TextView tvWatchTutorial;
    ImageView ivBannerBackupLeft;
    ImageView ivBannerBackupRight;
    TextView tvInstallNow;

    /**
     * The same list object is held by the page listener from initGuideBanner and filled by
     * showGuide. It must therefore be changed in place and never reassigned.
     */
    private List<BackupBean> backupBeans = new ArrayList<>();

    @Override
    protected BackupPresenter createPresenter() {
        return new BackupPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_high_version;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        ivHeadBack.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("备份微信");
        // Attaches the page listener before any pages exist; with a null step view it changes no
        // text.
        StartBackupActivity.initGuideBanner(bannerBackup, null, backupBeans);
    }

    @Override
    protected void initData() {
        // The answer arrives in setBackupList.
        mPresenter.getBackupList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.ll_head_Customer_service:
                StartBackupActivity.openService(this);
                break;
            case R.id.tv_Watch_tutorial:
                StartBackupActivity.watchVideo(this, PathUtil.WX_HUAWEI_HIGH_VERSION);
                break;
            case R.id.iv_banner_backup_left:
                // -1 steps back and 1 steps forward; pageGuide leaves the bounds to the ViewPager.
                StartBackupActivity.pageGuide(bannerBackup, -1);
                break;
            case R.id.iv_banner_backup_right:
                StartBackupActivity.pageGuide(bannerBackup, 1);
                break;
            case R.id.tv_uninstall_apk:
                ApkUtils.delete(this, BaseContent.HUAWEI_BACKUP_PACKAGENAME);
                break;
            case R.id.tv_install_now:
                // No installer exists in the app: the phone's app store installs the backup app.
                try {
                    // The market URI asks an installed app store to open this package's page.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + BaseContent.HUAWEI_BACKUP_PACKAGENAME)));
                } catch (ActivityNotFoundException e) {
                    // With no app that handles market links, startActivity throws
                    // ActivityNotFoundException. The user is then told to search the store by
                    // hand.
                    ToastUtils.showShort("请在应用市场中搜索并安装“备份”");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setBackupList(List<BackupBean> backupBeanList) {
        // A null step view, because this screen shows no step titles.
        StartBackupActivity.showGuide(bannerBackup, null, backupBeans, backupBeanList);
    }

    @Override
    public void setBackupList2(List<String> backupList2) {
    }
}
