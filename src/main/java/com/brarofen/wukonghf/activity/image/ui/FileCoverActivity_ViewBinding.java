/*
 * Binds FileCoverActivity's header and list fields to views in its window and routes clicks on the
 * back icon and the customer-service container to onViewClicked. The one-argument constructor uses
 * the window's decor view as the root for every lookup. Each lookup fails on a missing or mistyped
 * view. The two clickable views are kept so unbind can detach their listeners. unbind clears all
 * six fields and throws if it is called a second time.
 */
package com.brarofen.wukonghf.activity.image.ui;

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

public class FileCoverActivity_ViewBinding implements Unbinder {
  private FileCoverActivity target;

  private View view2131230898;

  private View view2131230967;

  @UiThread
  public FileCoverActivity_ViewBinding(FileCoverActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found beneath
    // it once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileCoverActivity_ViewBinding(final FileCoverActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the message names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon itself gets no listener; clicks are taken by its container,
    // ll_head_Customer_service.
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    view2131230967 = view;
    // The debouncing listener ignores a repeat click until its posted reset runs, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvRestorePrompt = Utils.findRequiredViewAsType(source, R.id.tv_restore_prompt, "field 'tvRestorePrompt'", TextView.class);
    target.rlvFileCover = Utils.findRequiredViewAsType(source, R.id.rlv_file_cover, "field 'rlvFileCover'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileCoverActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.tvHeadTitle = null;
    target.tvRestorePrompt = null;
    target.rlvFileCover = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
