/*
 * Connects PhotoCoverActivity's six annotated view fields to the views in a layout and sends
 * clicks on the back arrow and the customer-service container to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. The two clickable views are kept in fields
 * so unbind can remove their listeners after clearing the activity's view fields.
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

public class PhotoCoverActivity_ViewBinding implements Unbinder {
  private PhotoCoverActivity target;

  private View view7f0800b2;

  private View view7f0800f7;

  @UiThread
  public PhotoCoverActivity_ViewBinding(PhotoCoverActivity target) {
    // findRequiredView fails if an id is missing, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoCoverActivity_ViewBinding(final PhotoCoverActivity target, View source) {
    this.target = target;

    View view;
    // This view is both assigned to the activity field and kept locally for removing its listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_head_Customer_service, "field 'ivHeadCustomerService'", ImageView.class);
    // The container view takes the clicks; the icon inside it is bound only as a field, with no
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRestorePrompt = Utils.findRequiredViewAsType(source, R.id.tv_restore_prompt, "field 'tvRestorePrompt'", TextView.class);
    target.rlvPhotoCover = Utils.findRequiredViewAsType(source, R.id.rlv_photo_cover, "field 'rlvPhotoCover'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCoverActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.ivHeadCustomerService = null;
    target.llHeadCustomerService = null;
    target.tvRestorePrompt = null;
    target.rlvPhotoCover = null;

    // Listener removal uses the views held here, since the activity fields were nulled just above.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
  }
}
