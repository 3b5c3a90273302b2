/*
 * Identifies the vendor ROM by reading system properties through reflection on the hidden
 * SystemProperties class, counting a ROM as present when its property is non-empty. Flyme is
 * recognised instead by searching the build display string, case-insensitively.
 */
package com.brarofen.wukonghf.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the phone's ROM from its build properties.
 */
public class Rom {
    private static final String KEY_EMUI = "ro.build.version.emui";
    private static final String KEY_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_OPPO = "ro.build.version.opporom";
    private static final String KEY_VIVO = "ro.vivo.os.version";

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp(KEY_EMUI));
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp(KEY_MIUI));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp(KEY_OPPO));
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp(KEY_VIVO));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME");
    }

    /** The ROM's own version text, such as "EmotionUI_8.0.0" or "V3.0". */
    public static String getVersion() {
        // Keys are tried in this fixed order, so the first non-empty property wins; when none is
        // set, the build display text is returned instead.
        for (String key : new String[]{KEY_EMUI, KEY_MIUI, KEY_OPPO, KEY_VIVO}) {
            String value = getProp(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return Build.DISPLAY;
    }

    /**
     * A reflection failure gives null, which TextUtils.isEmpty treats as empty, so the is* checks
     * then return false rather than throw.
     */
    private static String getProp(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
