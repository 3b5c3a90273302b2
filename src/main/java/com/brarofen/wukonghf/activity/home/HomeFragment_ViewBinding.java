/*
 * Connects HomeFragment's @BindView fields and its @OnClick method to the views under a given root
 * view. The constructor looks up each view by id, with a descriptive exception if a required one
 * is missing, and sends taps on the customer-service area to onViewClicked. unbind undoes this by
 * clearing every bound field and the click listener, and it may run only once.
 */
package com.brarofen.wukonghf.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field is cleared.
   */
  private View llHeadCustomerServiceView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    // Looked up once, then both cast into the field and used for the click listener.
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    llHeadCustomerServiceView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvHome = Utils.findRequiredViewAsType(source, R.id.rlv_home, "field 'rlvHome'", RecyclerView.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target reference is cleared first, so a second unbind throws here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.rlvHome = null;
    target.bannerHome = null;

    llHeadCustomerServiceView.setOnClickListener(null);
    llHeadCustomerServiceView = null;
  }
}
