/*
 * Wires StartBackupActivity's annotated fields to views in its layout. Eight of them send their
 * clicks to the one onViewClicked: the header back arrow, the customer-service area, the tutorial
 * link, the banner, its two arrows, and the two backup buttons. Each clickable view is found, cast
 * to its field type, stored on the activity and kept here for unbind. unbind clears the ten fields
 * and the eight listeners, and it throws if called twice.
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

public class StartBackupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value means the bindings are already gone.
   */
  private StartBackupActivity target;

  /**
   * This and the seven view fields below exist only so unbind can detach each click listener.
   */
  private View ivHeadBackView;

  private View llHeadCustomerServiceView;

  private View tvWatchTutorialView;

  private View bannerBackupView;

  private View ivBannerBackupLeftView;

  private View ivBannerBackupRightView;

  private View tvStartBackupView;

  private View tvAlreadyBackupView;

  @UiThread
  public StartBackupActivity_ViewBinding(StartBackupActivity target) {
    // The lookup root is the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartBackupActivity_ViewBinding(final StartBackupActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from source, naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so one tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This screen binds no customer-service icon, only its container. That differs from the other
    // headers bound in this package.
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
    // The step label is only looked up, with no listener, so it is not kept locally.
    target.tvBackupStep = Utils.findRequiredViewAsType(source, R.id.tv_backup_step, "field 'tvBackupStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Watch_tutorial, "field 'tvWatchTutorial' and method 'onViewClicked'");
    target.tvWatchTutorial = Utils.castView(view, R.id.tv_Watch_tutorial, "field 'tvWatchTutorial'", TextView.class);
    tvWatchTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to MZBannerView, so the layout view must be that type or the cast throws. The listener
    // covers taps on the banner view as a whole.
    view = Utils.findRequiredView(source, R.id.banner_backup, "field 'bannerBackup' and method 'onViewClicked'");
    target.bannerBackup = Utils.castView(view, R.id.banner_backup, "field 'bannerBackup'", MZBannerView.class);
    bannerBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left and right arrows share the same handler. onViewClicked must tell them apart by view
    // id.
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
    // The start and already-backed-up buttons also share onViewClicked, which branches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_start_backup, "field 'tvStartBackup' and method 'onViewClicked'");
    target.tvStartBackup = Utils.castView(view, R.id.tv_start_backup, "field 'tvStartBackup'", TextView.class);
    tvStartBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_backup, "field 'tvAlreadyBackup' and method 'onViewClicked'");
    target.tvAlreadyBackup = Utils.castView(view, R.id.tv_already_backup, "field 'tvAlreadyBackup'", TextView.class);
    tvAlreadyBackupView = view;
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
    StartBackupActivity target = this.target;
    // Fails on a second call rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.llHeadCustomerService = null;
    target.tvBackupStep = null;
    target.tvWatchTutorial = null;
    target.bannerBackup = null;
    target.ivBannerBackupLeft = null;
    target.ivBannerBackupRight = null;
    target.tvStartBackup = null;
    target.tvAlreadyBackup = null;

    // Listener removal runs after the activity's fields are cleared. It uses the locally held
    // views, which are still set at this point.
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    llHeadCustomerServiceView.setOnClickListener(null);
    llHeadCustomerServiceView = null;
    tvWatchTutorialView.setOnClickListener(null);
    tvWatchTutorialView = null;
    bannerBackupView.setOnClickListener(null);
    bannerBackupView = null;
    ivBannerBackupLeftView.setOnClickListener(null);
    ivBannerBackupLeftView = null;
    ivBannerBackupRightView.setOnClickListener(null);
    ivBannerBackupRightView = null;
    tvStartBackupView.setOnClickListener(null);
    tvStartBackupView = null;
    tvAlreadyBackupView.setOnClickListener(null);
    tvAlreadyBackupView = null;
  }
}
