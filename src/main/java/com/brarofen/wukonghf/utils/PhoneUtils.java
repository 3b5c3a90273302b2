/*
 * Static helpers that read device facts from Android: phone type, brand and model from Build, the
 * Android ID, a meta-data string from the app manifest, and hardware identifiers from
 * TelephonyManager. Most take the application context from App.getContext(); getAppMetaData uses
 * the context passed in instead. getDeviceId and getIMEI are declared as requiring
 * READ_PHONE_STATE.
 */
package com.brarofen.wukonghf.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresPermission;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brarofen.wukonghf.App;

public class PhoneUtils {

    /**
     * Throwing keeps the class static-only, even if the constructor is reached through reflection.
     */
    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断当前设备是不是手机
     * @return 是否为手机
     */
    public static boolean isPhone() {
        // False on devices without a telephony radio, which report PHONE_TYPE_NONE.
        return ((TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * 获得设备品牌
     *
     * @return 设备品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获得设备型号
     * @return 设备型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Return the android id.
     *
     * @return the android id
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    /**
     * Get data from ApplicationInfo's meta data with key.
     *
     * @param context The context.
     * @param key     The key.
     * @return data
     */
    public static String getAppMetaData(Context context, String key) {
        // A null context or an empty key returns null without querying PackageManager.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String data = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    // The result stays null when the manifest has no meta-data block or the key is
                    // absent; Bundle.getString also gives null for a non-string value.
                    if (applicationInfo.metaData != null) {
                        data = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String id = "";
        // On API 26+ the method tries the IMEI, then the MEID, and turns a null or empty result
        // into "". Older versions return getDeviceId() unchanged, which may be null.
        if (Build.VERSION.SDK_INT >= 26) {
            id = telephonyManager.getImei();
            if (TextUtils.isEmpty(id)) {
                id = telephonyManager.getMeid();
            }
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
        } else {
            id = telephonyManager.getDeviceId();
        }
        return id;
    }

    /**
     * Returns the IMEI on API 26+, otherwise the device id.
     */
    @SuppressLint("HardwareIds")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Unlike getDeviceId, this has no MEID fallback and no conversion to "", so a missing
            // IMEI comes back as null.
            return telephonyManager.getImei();
        } else {
            return telephonyManager.getDeviceId();
        }

    }

}
