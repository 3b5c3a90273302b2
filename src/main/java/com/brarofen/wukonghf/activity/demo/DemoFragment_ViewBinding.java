package com.brarofen.wukonghf.activity.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;

/**
 * Binds DemoFragment's header, tab and pager views and its customer service click. unbind reverses
 * all of it.
 */
public class DemoFragment_ViewBinding implements Unbinder {
  private DemoFragment target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View ivHeadCustomerServiceView;

  @UiThread
  public DemoFragment_ViewBinding(final DemoFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // Looked up without a type first so the one view serves both the field and the click handler.
    // The message names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService' and method 'onViewClicked'");
    target.ivHeadCustomerService = Utils.castView(view, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    ivHeadCustomerServiceView = view;
    // Drops a click that arrives before the previous one has been handled, so a double tap opens
    // the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabDemo = Utils.findRequiredViewAsType(source, R.id.tab_demo, "field 'tabDemo'", TabLayout.class);
    target.vpDemo = Utils.findRequiredViewAsType(source, R.id.vp_demo, "field 'vpDemo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoFragment target = this.target;
    // Unbinding twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.tabDemo = null;
    target.vpDemo = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    ivHeadCustomerServiceView.setOnClickListener(null);
    ivHeadCustomerServiceView = null;
  }
}
