/*
 * Finds OrderChildFragment's list and refresh views in the inflated layout and stores them in its
 * fields, and clears them again in unbind.
 */
package com.brarofen.wukonghf.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.wukonghf.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderChildFragment_ViewBinding implements Unbinder {
  private OrderChildFragment target;

  @UiThread
  public OrderChildFragment_ViewBinding(OrderChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rlvOrderList = Utils.findRequiredViewAsType(source, R.id.rlv_order_list, "field 'rlvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildFragment target = this.target;
    // unbind may run only once; a second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvOrderList = null;
    target.refreshLayout = null;
  }
}
