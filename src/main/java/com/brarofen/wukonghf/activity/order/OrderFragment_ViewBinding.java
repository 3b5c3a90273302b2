/*
 * Finds OrderFragment's header, tab and pager views and stores them in its fields, and sends
 * clicks on ll_head_Customer_service to onViewClicked. unbind clears those fields and detaches the
 * click listener.
 */
package com.brarofen.wukonghf.activity.order;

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

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Keeps the view that got the click listener, so unbind can detach it.
   */
  private View view7f0800f7;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, so the layout must hold all
    // five views and the click target.
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "method 'onViewClicked'");
    view7f0800f7 = view;
    // The debouncing listener ignores further clicks until the main thread has posted the current
    // one, so a quick double tap opens one BaseWebActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.tabOrder = null;
    target.vpOrder = null;

    // With the listener removed, the header view no longer holds the fragment through target.
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
  }
}
