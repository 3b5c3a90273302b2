/*
 * Binds the views of a HighVersionActivity layout onto the activity's fields and routes clicks on
 * eight of them to the activity's single onViewClicked handler. The constructor looks up each view
 * by id under the source view and casts it to the field's declared type. For each clickable view
 * it also keeps a private reference and attaches a debouncing listener. unbind reverses this: it
 * nulls the activity fields, detaches every listener through the kept references, and clears
 * target so that a second call fails.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HighVersionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null doubles as the "already
   * cleared" marker.
   */
  private HighVersionActivity target;

  /**
   * Kept only so unbind can still detach the click listener after the activity's own field has
   * been nulled. The other seven View fields below serve the same role for their views.
   */
  private View bannerBackupView;

  private View ivHeadBackView;

  private View llHeadCustomerServiceView;

  private View tvUninstallApkView;

  private View tvWatchTutorialView;

  private View ivBannerBackupLeftView;

  private View ivBannerBackupRightView;

  private View tvInstallNowView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public HighVersionActivity_ViewBinding(HighVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighVersionActivity_ViewBinding(final HighVersionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description string if the id is absent from the source
    // hierarchy. castView then throws if the view is not an MZBannerView, so renaming or retyping
    // this view in the layout fails here, at bind time, rather than later.
    view = Utils.findRequiredView(source, R.id.banner_backup, "field 'bannerBackup' and method 'onViewClicked'");
    target.bannerBackup = Utils.castView(view, R.id.banner_backup, "field 'bannerBackup'", MZBannerView.class);
    bannerBackupView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once. Each clickable view passes itself
    // as p0, which lets the handler tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view takes no clicks, so it is looked up and cast in one step and no reference to
    // it is kept.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    llHeadCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uninstall_apk, "field 'tvUninstallApk' and method 'onViewClicked'");
    target.tvUninstallApk = Utils.castView(view, R.id.tv_uninstall_apk, "field 'tvUninstallApk'", TextView.class);
    tvUninstallApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Watch_tutorial, "field 'tvWatchTutorial' and method 'onViewClicked'");
    target.tvWatchTutorial = Utils.castView(view, R.id.tv_Watch_tutorial, "field 'tvWatchTutorial'", TextView.class);
    tvWatchTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_backup_left, "field 'ivBannerBackupLeft' and method 'onViewClicked'");
    target.ivBannerBackupLeft = Utils.castView(view, R.id.iv_banner_backup_left, "field 'ivBannerBackupLeft'", ImageView.class);
    ivBannerBackupLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_backup_right, "field 'ivBannerBackupRight' and method 'onViewClicked'");
    target.ivBannerBackupRight = Utils.castView(view, R.id.iv_banner_backup_right, "field 'ivBannerBackupRight'", ImageView.class);
    ivBannerBackupRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_install_now, "field 'tvInstallNow' and method 'onViewClicked'");
    target.tvInstallNow = Utils.castView(view, R.id.tv_install_now, "field 'tvInstallNow'", TextView.class);
    tvInstallNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HighVersionActivity target = this.target;
    // A second unbind on the same instance throws here instead of running again over fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's hold on the views; the activity must not use
    // them after unbind.
    target.bannerBackup = null;
    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.llHeadCustomerService = null;
    target.tvUninstallApk = null;
    target.tvWatchTutorial = null;
    target.ivBannerBackupLeft = null;
    target.ivBannerBackupRight = null;
    target.tvInstallNow = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity through them.
    bannerBackupView.setOnClickListener(null);
    bannerBackupView = null;
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    llHeadCustomerServiceView.setOnClickListener(null);
    llHeadCustomerServiceView = null;
    tvUninstallApkView.setOnClickListener(null);
    tvUninstallApkView = null;
    tvWatchTutorialView.setOnClickListener(null);
    tvWatchTutorialView = null;
    ivBannerBackupLeftView.setOnClickListener(null);
    ivBannerBackupLeftView = null;
    ivBannerBackupRightView.setOnClickListener(null);
    ivBannerBackupRightView = null;
    tvInstallNowView.setOnClickListener(null);
    tvInstallNowView = null;
  }
}
