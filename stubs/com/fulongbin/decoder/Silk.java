/*
 * Stand-in for com.fulongbin.decoder.Silk (not served). No served package decodes WeChat's Silk
 * voice format to MP3 on the JVM, so this decodes nothing: convertSilkToMp3 writes no file and
 * answers false, and a voice message plays only where its MP3 already exists.
 */
package com.fulongbin.decoder;

import android.util.Log;

public class Silk {
    /** Would turn the Silk file at src into an MP3 at dest; here it never does and returns false. */
    public static boolean convertSilkToMp3(String src, String dest) {
        Log.w("Silk", "no Silk decoder in this build; not converted: " + src);
        return false;
    }
}
