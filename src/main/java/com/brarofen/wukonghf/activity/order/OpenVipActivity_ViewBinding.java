/*
 * Binds OpenVipActivity's view fields to the views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each id under the source view, casts it to the field's
 * type and stores it on the target. The six clickable views also get a DebouncingOnClickListener
 * and are kept in fields so unbind can detach them. unbind clears every view field on the target
 * and each listener, and works only once: a second call throws IllegalStateException.
 */
package com.brarofen.wukonghf.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and uses that null to detect a repeat call.
     */
    private OpenVipActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners; each field pairs with one
     * setOnClickListener call in the constructor.
     */
    private View view2131230898;
    private View view2131230967;
    private View view2131230907;
    private View view2131230959;
    private View view2131230908;
    private View view2131230973;

    @UiThread
    public OpenVipActivity_ViewBinding(OpenVipActivity target) {
        // Binds against the window's decor view, so lookups cover the whole activity content; the
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView fails if the id is missing from the layout, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
        target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
        view2131230898 = view;
        // The debouncing listener drops a click that follows another too closely and forwards the
        // rest to onViewClicked, whose switch on the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are looked up and cast in a single call and not kept here.
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
        target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
        view2131230967 = view;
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
        view2131230907 = view;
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
        view2131230908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInputPhone = Utils.findRequiredViewAsType(source, R.id.tv_input_phone, "field 'tvInputPhone'", EditText.class);
        target.etInputQq = Utils.findRequiredViewAsType(source, R.id.et_input_qq, "field 'etInputQq'", EditText.class);
        target.tvAlipayPrice = Utils.findRequiredViewAsType(source, R.id.tv_alipay_price, "field 'tvAlipayPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay_payment, "field 'llAlipayPayment' and method 'onViewClicked'");
        target.llAlipayPayment = Utils.castView(view, R.id.ll_alipay_payment, "field 'llAlipayPayment'", LinearLayout.class);
        view2131230959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWxPrice = Utils.findRequiredViewAsType(source, R.id.tv_wx_price, "field 'tvWxPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx_payment, "field 'llWxPayment' and method 'onViewClicked'");
        target.llWxPayment = Utils.castView(view, R.id.ll_wx_payment, "field 'llWxPayment'", LinearLayout.class);
        view2131230973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlVip1 = Utils.findRequiredViewAsType(source, R.id.rl_vip_1, "field 'rlVip1'", RelativeLayout.class);
        target.rlVip2 = Utils.findRequiredViewAsType(source, R.id.rl_vip_2, "field 'rlVip2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target first lets the field be nulled before the work, so a second unbind
        // finds null and throws.
        OpenVipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its views.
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
        target.tvInputPhone = null;
        target.etInputQq = null;
        target.tvAlipayPrice = null;
        target.llAlipayPayment = null;
        target.tvWxPrice = null;
        target.llWxPayment = null;
        target.rlVip1 = null;
        target.rlVip2 = null;

        // Listeners are detached before the held views are released, so those views no longer call
        // back into the activity.
        view2131230898.setOnClickListener(null);
        view2131230898 = null;
        view2131230967.setOnClickListener(null);
        view2131230967 = null;
        view2131230907.setOnClickListener(null);
        view2131230907 = null;
        view2131230908.setOnClickListener(null);
        view2131230908 = null;
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
        view2131230973.setOnClickListener(null);
        view2131230973 = null;
    }
}
