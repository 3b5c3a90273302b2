package com.brarofen.wukonghf.api;

/**
 * Progress of a storage scan: the running count of hits, then the end.
 */
public interface OnResultListener {

    void searching(int count);

    void searchFinished();
}
