package com.brarofen.wukonghf.api;

/**
 * Progress of a long task, in percent (0 to 100).
 */
public interface OnProgressListener {

    void progress(int percent);
}
