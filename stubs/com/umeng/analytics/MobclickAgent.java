/*
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent (the served common 9.8.9 fails the JVM
 * verifier), written from its callers: sends nothing anywhere, it writes each call to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEvent " + eventId + " " + map);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + (context == null ? null : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + (context == null ? null : context.getClass().getName()));
    }

    public static void onPageStart(String viewName) {
        Log.i(TAG, "onPageStart " + viewName);
    }

    public static void onPageEnd(String viewName) {
        Log.i(TAG, "onPageEnd " + viewName);
    }
}
