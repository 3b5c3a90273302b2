/*
 * Connects VideoCoverActivity's view fields to the views in its layout and sends clicks on the
 * back button and the customer-service row to onViewClicked. Each view is found by id under a
 * source view and cast to its field's type. The two clickable views are also kept here so unbind
 * can remove their listeners. unbind may run once and throws if called again.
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

public class VideoCoverActivity_ViewBinding implements Unbinder {
  private VideoCoverActivity target;

  private View ivHeadBackView;

  private View llHeadCustomerServiceView;

  @UiThread
  public VideoCoverActivity_ViewBinding(VideoCoverActivity target) {
    // This form searches the whole window, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCoverActivity_ViewBinding(final VideoCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    // The click is bound to the LinearLayout row, not to the icon inside it, so a tap anywhere on
    // the row is reported.
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    llHeadCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRestorePrompt = Utils.findRequiredViewAsType(source, R.id.tv_restore_prompt, "field 'tvRestorePrompt'", TextView.class);
    // Views without handlers are only cast and assigned, and no reference to them is kept in this
    // class.
    target.rlvVideoCover = Utils.findRequiredViewAsType(source, R.id.rlv_video_cover, "field 'rlvVideoCover'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCoverActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.tvRestorePrompt = null;
    target.rlvVideoCover = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping it
    // reachable after unbinding.
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    llHeadCustomerServiceView.setOnClickListener(null);
    llHeadCustomerServiceView = null;
  }
}
