/*
 * Connects ChatWxActivity's annotated fields and its click handler to views in its layout,
 * following the Butter Knife binding pattern. The constructor finds each required view under the
 * source view, stores it in the matching activity field, and gives the three clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own reference to each
 * clickable view so that unbind can clear the activity fields and remove those listeners. unbind
 * can run only once.
 */
package com.brarofen.wukonghf.activity.msg.ui;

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

public class ChatWxActivity_ViewBinding implements Unbinder {
  private ChatWxActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131230898;

  private View view2131230967;

  private View view2131231293;

  @UiThread
  public ChatWxActivity_ViewBinding(ChatWxActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatWxActivity_ViewBinding(final ChatWxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, and
    // castView fails when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one call and get no listener.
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
    target.rlvChatWx = Utils.findRequiredViewAsType(source, R.id.rlv_chat_wx, "field 'rlvChatWx'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatWxActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.tvToVip = null;
    target.rlvChatWx = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // forwarding callbacks.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}
