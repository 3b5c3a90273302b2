package com.brarofen.wukonghf.utils;

import android.util.Log;

/**
 * Writes to the log under one tag.
 */
public class LogUtils {
    private static final String TAG = "WuKongHF";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
