/*
 * Sends one file to another app through an ACTION_SEND chooser, passing it as a FileProvider
 * content URI on Android N and later and as a plain file URI on older releases.
 */
package com.brarofen.wukonghf.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class ShareUtils {
    /**
     * 分享文件
     */
    public static void shareFile(Context context, File file) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.i("APPLICATION_ID", context.getPackageName());
                // The authority is the package name plus ".fileProvider"; it must match a provider
                // declared under that exact name, or getUriForFile throws
                // IllegalArgumentException, which is not caught here.
                uri = FileProvider.getUriForFile(context, context.getPackageName()+".fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType(MimeTypes.getMimeType(file));
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "没有找到可以分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
