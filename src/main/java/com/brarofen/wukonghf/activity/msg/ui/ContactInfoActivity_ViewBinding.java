/*
 * Connects ContactInfoActivity's annotated fields and its click handler to views in its layout,
 * following the Butter Knife binding pattern. The constructor finds each required view under the
 * source view, which is the window's decor view by default, and casts it to the field's type. The
 * back, customer-service, VIP and start-chat views each get a DebouncingOnClickListener that
 * forwards the tapped view to onViewClicked. The avatar and the three contact text views are only
 * assigned. unbind nulls every activity field and removes the four listeners, and can run only
 * once.
 */
package com.brarofen.wukonghf.activity.msg.ui;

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
import com.brarofen.wukonghf.view.RoundedImageView;

public class ContactInfoActivity_ViewBinding implements Unbinder {
  private ContactInfoActivity target;

  /**
   * The four View fields hold the clickable views so that unbind can detach their listeners after
   * the activity fields are cleared.
   */
  private View view2131230898;

  private View view2131230967;

  private View view2131231293;

  private View view2131231288;

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
    // The decor view is the root here, so views anywhere in the activity's content are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text if the id is missing, and castView checks
    // the found view against the stated class.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These header views are found and cast in one call and get no listener.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_vip, "field 'tvToVip' and method 'onViewClicked'");
    target.tvToVip = Utils.castView(view, R.id.tv_to_vip, "field 'tvToVip'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar must be a RoundedImageView; a view of any other type fails the cast check with
    // the field description.
    target.ivContactAvatar = Utils.findRequiredViewAsType(source, R.id.iv_contact_avatar, "field 'ivContactAvatar'", RoundedImageView.class);
    target.tvContactUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_contact_user_nickname, "field 'tvContactUserNickname'", TextView.class);
    target.tvContactUserWxid = Utils.findRequiredViewAsType(source, R.id.tv_contact_user_wxid, "field 'tvContactUserWxid'", TextView.class);
    target.tvContactUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_user_phone, "field 'tvContactUserPhone'", TextView.class);
    // The start-chat view shares the single onViewClicked handler, so the activity distinguishes
    // it from the header views by view id.
    view = Utils.findRequiredView(source, R.id.tv_start_chat, "field 'tvStartChat' and method 'onViewClicked'");
    target.tvStartChat = Utils.castView(view, R.id.tv_start_chat, "field 'tvStartChat'", TextView.class);
    view2131231288 = view;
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
    ContactInfoActivity target = this.target;
    // Reading target into a local variable and nulling the field first means a repeated unbind
    // throws "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.tvToVip = null;
    target.ivContactAvatar = null;
    target.tvContactUserNickname = null;
    target.tvContactUserWxid = null;
    target.tvContactUserPhone = null;
    target.tvStartChat = null;

    // Each listener is set to null before the stored view reference is dropped, so the views no
    // longer call back into the activity.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
  }
}
