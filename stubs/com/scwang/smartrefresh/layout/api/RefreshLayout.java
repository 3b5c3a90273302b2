/*
 * Stand-in for SmartRefreshLayout 1.x api.RefreshLayout (not served), written from its callers:
 * the layout handed to the refresh / load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Starts a refresh as if pulled down; false when one is already running. */
    boolean autoRefresh();

    /** Starts loading more as if the end was reached; false when already busy. */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
