/*
 * Binds WatchVideoActivity's header views, video player and title label from the layout. Clicks on
 * the back arrow and the customer-service area go to onViewClicked. unbind nulls the five fields
 * and detaches both listeners, and it throws on a second call.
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
import com.brarofen.wukonghf.view.NewJzvdStd;

public class WatchVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as released.
   */
  private WatchVideoActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View ivHeadBackView;

  private View llHeadCustomerServiceView;

  @UiThread
  public WatchVideoActivity_ViewBinding(WatchVideoActivity target) {
    // Looks views up under the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchVideoActivity_ViewBinding(final WatchVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "field 'ivHeadBack' and method 'onViewClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    ivHeadBackView = view;
    // The debouncing listener ignores a repeated click until the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_Customer_service, "field 'llHeadCustomerService' and method 'onViewClicked'");
    target.llHeadCustomerService = Utils.castView(view, R.id.ll_head_Customer_service, "field 'llHeadCustomerService'", LinearLayout.class);
    llHeadCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to NewJzvdStd, so the layout must declare that player type; a plain JzvdStd would fail
    // this cast.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", NewJzvdStd.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchVideoActivity target = this.target;
    // A second unbind throws here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.llHeadCustomerService = null;
    target.jzVideo = null;
    target.tvVideoTitle = null;

    // Only the two clickable header views have listeners, so only those two are detached.
    ivHeadBackView.setOnClickListener(null);
    ivHeadBackView = null;
    llHeadCustomerServiceView.setOnClickListener(null);
    llHeadCustomerServiceView = null;
  }
}
