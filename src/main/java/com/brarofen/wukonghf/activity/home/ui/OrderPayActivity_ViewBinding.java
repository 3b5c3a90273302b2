/*
 * Binds OrderPayActivity's views onto its fields and sends clicks on six of them to the activity's
 * onViewClicked, whose switch tells them apart by id. The constructor finds each view by id under
 * the source view and casts it to the field type. For each clickable view it keeps a private
 * reference and attaches a debouncing listener. unbind nulls the eleven activity fields, removes
 * the six listeners through the kept references, and clears target so that a repeated call throws.
 */
package com.brarofen.wukonghf.activity.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private OrderPayActivity target;

  /**
   * Held so unbind can still reach this view to remove its listener after target's field has been
   * nulled. The five View fields below do the same for their views.
   */
  private View ivHeadBackView;

  private View llHeadCustomerServiceView;

  private View llWechatRecoveryView;

  private View llWechatClearView;

  private View llOtherRecoveryView;

  private View tvInstallNowView;

  /**
   * Looks up views under the window's decor view, so this must run after the activity's content
   * view is in place.
   */
  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks iv_head_back. castView then throws if the
    // view is not an ImageView, so layout mismatches surface at bind time.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    // The debouncing listener lets only one of a burst of rapid clicks through before handing the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, and no reference is kept for
    // them.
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
    view = Utils.findRequiredView(source, R.id.ll_wechat_recovery, "field 'llWechatRecovery' and method 'onViewClicked'");
    target.llWechatRecovery = Utils.castView(view, R.id.ll_wechat_recovery, "field 'llWechatRecovery'", LinearLayout.class);
    llWechatRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_clear, "field 'llWechatClear' and method 'onViewClicked'");
    target.llWechatClear = Utils.castView(view, R.id.ll_wechat_clear, "field 'llWechatClear'", LinearLayout.class);
    llWechatClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_recovery, "field 'llOtherRecovery' and method 'onViewClicked'");
    target.llOtherRecovery = Utils.castView(view, R.id.ll_other_recovery, "field 'llOtherRecovery'", LinearLayout.class);
    llOtherRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and QQ inputs are cast to EditText, matching the activity fields whose text is
    // read during validation and when building the price request.
    target.tvPhoneDetection = Utils.findRequiredViewAsType(source, R.id.tv_phone_detection, "field 'tvPhoneDetection'", TextView.class);
    target.tvInputPhone = Utils.findRequiredViewAsType(source, R.id.tv_input_phone, "field 'tvInputPhone'", EditText.class);
    target.etInputQq = Utils.findRequiredViewAsType(source, R.id.et_input_qq, "field 'etInputQq'", EditText.class);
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
    OrderPayActivity target = this.target;
    // Fails fast on a repeated unbind rather than touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.llWechatRecovery = null;
    target.llWechatClear = null;
    target.llOtherRecovery = null;
    target.tvPhoneDetection = null;
    target.tvInputPhone = null;
    target.etInputQq = null;
    target.tvInstallNow = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it through them.
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    llHeadCustomerServiceView.setOnClickListener(null);
    llHeadCustomerServiceView = null;
    llWechatRecoveryView.setOnClickListener(null);
    llWechatRecoveryView = null;
    llWechatClearView.setOnClickListener(null);
    llWechatClearView = null;
    llOtherRecoveryView.setOnClickListener(null);
    llOtherRecoveryView = null;
    tvInstallNowView.setOnClickListener(null);
    tvInstallNowView = null;
  }
}
