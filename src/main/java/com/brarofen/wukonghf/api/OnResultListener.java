package com.brarofen.wukonghf.api;

import com.brarofen.wukonghf.utils.manager.PictureManager;

/**
 * Progress of a storage scan: the running count of hits, then the end. The same listener as
 * PictureManager.OnResultListener, under the name the photo scan imports.
 */
public interface OnResultListener extends PictureManager.OnResultListener {
}
