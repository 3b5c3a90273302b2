/*
 * Links PayBalanceActivity's view fields and taps to its layout, and clears them again. The
 * constructor finds each view by id under a root view and stores it in the matching field of the
 * target. For the six tappable views it also keeps its own reference and sets a listener that
 * forwards to onViewClicked. unbind reverses this: it nulls every target field and removes each
 * listener, and it works only once per binding.
 */
package com.brarofen.wukonghf.activity.order;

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

public class PayBalanceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private PayBalanceActivity target;

  /**
   * The six view fields keep the tappable views so unbind can still remove their listeners after
   * the activity's fields are cleared.
   */
  private View view7f0800b2;

  private View view7f0800f7;

  private View view7f0800bb;

  private View view7f0800bc;

  private View view7f0800ef;

  private View view7f0800fd;

  @UiThread
  public PayBalanceActivity_ViewBinding(PayBalanceActivity target) {
    // Searches from the decor view of the activity's window, so every id must be inside the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBalanceActivity_ViewBinding(final PayBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, using this description in the message, so a
    // missing view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and names the field in the error if it
    // is not.
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view7f0800b2 = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a fast double tap
    // does not run onViewClicked twice, for example sending two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and type-checked in one step.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAnnuallyVip = Utils.findRequiredViewAsType(source, R.id.iv_annually_vip, "field 'ivAnnuallyVip'", ImageView.class);
    target.tvAnnuallyTitle = Utils.findRequiredViewAsType(source, R.id.tv_annually_title, "field 'tvAnnuallyTitle'", TextView.class);
    target.tvPaymentSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_subtitle, "field 'tvPaymentSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_payment_vip1, "field 'ivPaymentVip1' and method 'onViewClicked'");
    target.ivPaymentVip1 = Utils.castView(view, R.id.iv_payment_vip1, "field 'ivPaymentVip1'", ImageView.class);
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPermanentVip = Utils.findRequiredViewAsType(source, R.id.iv_permanent_vip, "field 'ivPermanentVip'", ImageView.class);
    target.tvPermanentTitle = Utils.findRequiredViewAsType(source, R.id.tv_permanent_title, "field 'tvPermanentTitle'", TextView.class);
    target.tvPermanentSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_permanent_subtitle, "field 'tvPermanentSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_payment_vip2, "field 'ivPaymentVip2' and method 'onViewClicked'");
    target.ivPaymentVip2 = Utils.castView(view, R.id.iv_payment_vip2, "field 'ivPaymentVip2'", ImageView.class);
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAlipayPrice = Utils.findRequiredViewAsType(source, R.id.tv_alipay_price, "field 'tvAlipayPrice'", TextView.class);
    // The payment rows follow the same pattern, typed as LinearLayout, with taps forwarded to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_alipay_payment, "field 'llAlipayPayment' and method 'onViewClicked'");
    target.llAlipayPayment = Utils.castView(view, R.id.ll_alipay_payment, "field 'llAlipayPayment'", LinearLayout.class);
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWxPrice = Utils.findRequiredViewAsType(source, R.id.tv_wx_price, "field 'tvWxPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_payment, "field 'llWxPayment' and method 'onViewClicked'");
    target.llWxPayment = Utils.castView(view, R.id.ll_wx_payment, "field 'llWxPayment'", LinearLayout.class);
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBalanceActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException, so nothing
    // may touch them once unbind has run.
    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.ivAnnuallyVip = null;
    target.tvAnnuallyTitle = null;
    target.tvPaymentSubtitle = null;
    target.ivPaymentVip1 = null;
    target.ivPermanentVip = null;
    target.tvPermanentTitle = null;
    target.tvPermanentSubtitle = null;
    target.ivPaymentVip2 = null;
    target.tvAlipayPrice = null;
    target.llAlipayPayment = null;
    target.tvWxPrice = null;
    target.llWxPayment = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
  }
}
