/*
 * Builds device-related paths and identifiers: an avatar file path under the external-storage
 * recovery folder, the backup folder for the detected ROM, and an MD5-based id from cached phone
 * info. initPhone fills a static Phone once, from the telephony device id and Build fields.
 * getPhone and getEncodePhoneId read that cached value, so initPhone has to run before them.
 */
package com.brarofen.wukonghf.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.brarofen.wukonghf.base.BusinessException;
import com.brarofen.wukonghf.bean.Phone;

import java.io.File;

/**
 * 自定义的微信util。
 *
 */

public class MicroMsgUtil {

    /**
     * Set only by the first successful initPhone call and never cleared; stays null if reading the
     * device id threw SecurityException.
     */
    private static Phone phone;

    public static String getAvatar(Long userId, String userName) {
        // Needs a hash of at least four characters. The first two and the next two become two
        // directory levels, e.g. a hash starting "3fa2" gives avatar/3f/a2/user_3fa2....png under
        // recovery/<userId>.
        String encodeName = MD5Util.MD5(userName).toLowerCase();
        String subPath1 = encodeName.substring(0, 2);
        String subPath2 = encodeName.substring(2, 4);
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/recovery/"
                + userId + "/avatar/" + subPath1 + "/" + subPath2 + "/" + "user_" + encodeName + ".png";
    }

    public static String getBackupFolder() throws BusinessException {
        // Paths are returned relative to the storage root. On EMUI the folder
        // /Huawei/Backup/backupFiles is used if it exists, otherwise /HuaweiBackup/backupFiles.
        if (Rom.isEmui()) {

            String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

            File huaweiBackup = new File(rootDir + "/Huawei/Backup/backupFiles");
            if (!huaweiBackup.exists()) {
                return "/HuaweiBackup/backupFiles";
            } else {
                return "/Huawei/Backup/backupFiles";
            }
        }
        if (Rom.isMiui()) {
            return "/MIUI/backup/AllBackup";
        }
        if (Rom.isOppo()) {

            String oppoVersion = Rom.getVersion();
            LogUtils.i(oppoVersion);
            // Removing "V" lets "V3.1" parse its major part as 3, which gives "/backup", while
            // "V2.0" gives "/Backup".
            oppoVersion = oppoVersion.replace("V", "");
            try {
                int primaryVersion = Integer.parseInt(oppoVersion.split("\\.")[0]);
                if (primaryVersion > 2) {
                    return "/backup";
                } else {
                    return "/Backup";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (Rom.isVivo()) {
            throw new BusinessException("不支持vivo，请联系人工客服");
        }
        // Any ROM not matched above is rejected here unless it is Flyme.
        if (!Rom.isFlyme()) {
            throw new BusinessException("不支持该系统，请联系人工客服");
        }
        return "/backup";
    }

    public static String getEncodePhoneId() {
        return MD5Util.MD5("8012" + getPhone().getPhoneId() + "Rec");
    }

    public static Phone getPhone() {
        return phone;
    }


    /**
     * 最开始初始化手机信息
     * @param context 上下文
     */
    @SuppressLint("WrongConstant")
    public static void initPhone(Context context){
        // Only the first call builds the Phone; later calls keep it, whatever context they pass.
        if(phone == null){
            try{
                String deviceId;
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                // Needs READ_PHONE_STATE; a SecurityException leaves phone null.
                deviceId = tm.getDeviceId();

                phone = Phone.builder()
                        .setPhoneId(deviceId)
                        .setPhoneMaker(Build.MANUFACTURER)
                        .setPhoneModel(Build.MODEL)
                        .setPhoneOs(0)
                        .setPhoneBrand(Build.BRAND)
                        .setPhoneOsVersion(Build.VERSION.RELEASE)
                        .build();
            }catch(SecurityException e){
                e.printStackTrace();
            }
        }
    }
}
