/*
 * Connects PaySuccessActivity's annotated fields to views in its layout, routes clicks on four of
 * them to onViewClicked, and undoes both in unbind. The constructor looks up each id under a root
 * view, casts it to the field's type and stores it on the activity. Clickable views are also kept
 * here, so unbind can detach their listeners. An instance works once: unbind clears the target,
 * and a second call throws.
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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where it also serves as the guard against a repeated unbind.
   */
  private PaySuccessActivity target;

  /**
   * Kept here only so unbind can remove the click listener. The activity's own field is cleared
   * separately.
   */
  private View ivHeadBackView;

  private View llHeadCustomerServiceView;

  private View tvBackHomeView;

  private View tvCheckOrderView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source. The text names the field and the method so the
    // error message points at them.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    // The debouncing listener ignores a second click until the main thread's next pass. This means
    // a double tap on a stack-clearing button does not launch MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call. This one is not kept
    // locally, because there is no listener to remove.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    llHeadCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaySuccess1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_1, "field 'tvPaySuccess1'", TextView.class);
    target.tvPaySuccess2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_2, "field 'tvPaySuccess2'", TextView.class);
    target.tvPaySuccess3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_3, "field 'tvPaySuccess3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder' and method 'onViewClicked'");
    target.tvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'", TextView.class);
    tvCheckOrderView = view;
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
    PaySuccessActivity target = this.target;
    // A second unbind fails loudly instead of silently dereferencing cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.tvPaySuccess1 = null;
    target.tvPaySuccess2 = null;
    target.tvPaySuccess3 = null;
    target.tvBackHome = null;
    target.tvCheckOrder = null;

    // Detaching the listeners removes the views' references to the activity's onViewClicked, so
    // the views no longer reach the activity.
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    llHeadCustomerServiceView.setOnClickListener(null);
    llHeadCustomerServiceView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
    tvCheckOrderView.setOnClickListener(null);
    tvCheckOrderView = null;
  }
}
