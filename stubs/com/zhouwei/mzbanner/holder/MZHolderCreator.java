/*
 * Stand-in for MZBannerView's holder.MZHolderCreator (com.zhouwei.mzbanner, not served), written
 * from its callers: makes a new holder for each banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
