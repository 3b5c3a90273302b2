package com.brarofen.wukonghf.base;

/**
 * App-wide settings and keys.
 */
public class BaseContent {
    /** The API server's address: this machine unless the "wukonghf.api" system property names another. */
    public static String baseUrl = System.getProperty("wukonghf.api", "http://localhost:8090/");
    /** The success code of every server answer. */
    public static final String code = "200";
    public static String Customer_service_url = baseUrl + "service.html";
    /** WeChat open platform app id of this app. */
    public static final String wx_id = "wx0000000000000000";
    /** Intent extra key of the video to play. */
    public static final String video_url = "video_url";
    /** Path of the chosen WeChat account's media folder. */
    public static String image2 = "";
    /** The backup being read and the scratch folder it is unpacked into. */
    public static String backupFile;
    public static String tempDir;
    public static final String HUAWEI_BACKUP_PACKAGENAME = "com.huawei.KoBackup";
    public static final int HUAWEI_VERSION_CODE = 80000300;
    /** The backup guide pictures per ROM; %s is the picture's file name. */
    public static String huawei_img_id = baseUrl + "guide/huawei/%s";
    public static String huawei_img_id_6 = baseUrl + "guide/huawei6/%s";
    public static String oppo_img_id = baseUrl + "guide/oppo/%s";
    public static String xiaomi_img_id = baseUrl + "guide/xiaomi/%s";
    public static String meizu_img_id = baseUrl + "guide/meizu/%s";
}
