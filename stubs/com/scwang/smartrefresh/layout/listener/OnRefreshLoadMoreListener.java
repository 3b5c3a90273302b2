/*
 * Stand-in for SmartRefreshLayout 1.x listener.OnRefreshLoadMoreListener (not served), written from its callers.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
