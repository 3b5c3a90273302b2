package com.brarofen.wukonghf.activity.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;

/**
 * Binds CommonProblemFragment's RecyclerView to the inflated layout. unbind clears it again.
 */
public class CommonProblemFragment_ViewBinding implements Unbinder {
  private CommonProblemFragment target;

  @UiThread
  public CommonProblemFragment_ViewBinding(CommonProblemFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.rlvCommonProblem = Utils.findRequiredViewAsType(source, R.id.rlv_common_problem, "field 'rlvCommonProblem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemFragment target = this.target;
    // Unbinding twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvCommonProblem = null;
  }
}
