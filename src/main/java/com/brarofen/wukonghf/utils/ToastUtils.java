package com.brarofen.wukonghf.utils;

import android.widget.Toast;

import com.brarofen.wukonghf.App;

/**
 * Short toasts on the application context; a number shows as that number.
 */
public class ToastUtils {
    public static void showShort(Object msg) {
        Toast.makeText(App.getContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }
}
