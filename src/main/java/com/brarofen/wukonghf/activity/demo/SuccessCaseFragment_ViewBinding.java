package com.brarofen.wukonghf.activity.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and refresh layout. unbind sets them to null, which is why the fragment checks
 * refreshLayout for null in its callbacks.
 */
public class SuccessCaseFragment_ViewBinding implements Unbinder {
  private SuccessCaseFragment target;

  @UiThread
  public SuccessCaseFragment_ViewBinding(SuccessCaseFragment target, View source) {
    this.target = target;

    target.rlvSuccessCase = Utils.findRequiredViewAsType(source, R.id.rlv_success_case, "field 'rlvSuccessCase'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessCaseFragment target = this.target;
    // Unbinding twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSuccessCase = null;
    target.refreshLayout = null;
  }
}
