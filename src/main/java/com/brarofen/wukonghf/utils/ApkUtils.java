/*
 * Wraps PackageManager lookups and intents for installed packages: the version code and name of a
 * package (this app's own package when the name is empty), an installed check, an uninstall
 * prompt, a launcher intent found through the launcher activity list, and a channel string read
 * from this app's manifest meta-data. Each method is static and keeps no state. Each reads fresh
 * data from the Context's PackageManager on every call. Lookup failures end in a default value (0,
 * "", false or null) instead of an exception.
 */
package com.brarofen.wukonghf.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class ApkUtils {


    //得到软件的版本号
    public static int getVersionCode(Context ctx, String pkg) {
        // Stays 0 when the package is not found, so callers can't tell a missing package from a
        // real version code of 0.
        int versionCode = 0;
        try {
            versionCode =
                    ctx.getPackageManager().getPackageInfo(TextUtils.isEmpty(pkg) ? ctx.getPackageName() : pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    //得到软件的版本名字
    public static String getVerName(Context ctx, String pkg) {
        // Returned when the lookup fails; a found package that declares no version name can still
        // give null.
        String verName = "";
        try {


            verName = ctx.getPackageManager().getPackageInfo(TextUtils.isEmpty(pkg) ? ctx.getPackageName() : pkg, 0).versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verName;

    }

    /**
     * 判断是否安装了app
     *
     * @param context
     * @param packageName
     * @return true 表示已经安装
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        android.content.pm.PackageManager manager = context.getPackageManager();
        try {
            // This flag also counts packages that were removed but kept their data, so such a
            // package reports true.
            manager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 卸载App
     */
    public static void delete(Context context, String packageName) {
        // ACTION_DELETE takes a "package:" URI and makes the system show its own uninstall
        // confirmation instead of removing the app at once.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        context.startActivity(intent);
    }


    /**
     * 根据包名打开应用
     *
     * @param context
     * @param pkg
     * @return
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String pkg) {
        PackageManager pckMan = context.getPackageManager();
        Intent resloveIntent = new Intent(Intent.ACTION_MAIN, null);
        resloveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resloveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Lists the launcher activities on the device. The loop below keeps the first one whose
        // package matches, so an app with several launcher entries opens whichever comes first in
        // this list.
        List<ResolveInfo> resolveInfoList = pckMan.queryIntentActivities(resloveIntent, 1);

        String className = null;
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.equals(pkg)) {
                className = resolveInfo.activityInfo.name;
                break;
            }
        }
        // If no launcher activity matched, or pkg was null, className stays null and callers get
        // null instead of an intent.
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        ComponentName componentName = new ComponentName(pkg, className);
        // Setting the component makes the broad MAIN/LAUNCHER query intent explicit. The NEW_TASK
        // flag set earlier lets it be started from a context that is not an activity.
        resloveIntent.setComponent(componentName);
        return resloveIntent;
    }


    /**
     * 获取渠道名
     *
     * @param ctx 此处习惯性的设置为activity，实际上context就可以
     * @return 如果没有获取成功，那么返回值为空
     */

    public static String getChannelData(Context ctx) {

        String channelData = "";

        try {

            PackageManager packageManager = ctx.getPackageManager();

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo != null && applicationInfo.metaData != null) {
                // Reads this app's own manifest meta-data only, not another package's.
                channelData = applicationInfo.metaData.getString("UMENG_CHANNEL");

                // A missing or empty entry becomes "", so the method never returns null.
                if (channelData == null || channelData.isEmpty()) {
                    channelData = "";
                }

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e("LOG_TAG", "当前渠道为：" + channelData);

        return channelData;
    }

}
