/*
 * Shared constants for the recovery features. They cover office file suffixes and four file type
 * codes, QQ message type codes, and relative paths of tutorial videos. They also hold absolute
 * Tencent/QQ storage directories, recovery output folders, a query URL prefix and the names of
 * text files that hold scan results. Each absolute path is computed once, when the class loads,
 * from the external storage directory at that moment.
 */
package com.brarofen.wukonghf.utils;

import android.os.Environment;

/**
 * 存储各种相关的路径
 *
 */
public class PathUtil {

    /**
     * Suffixes have no leading dot; each NEW_ variant is the newer format of the same office type.
     */
    public static final String NEW_EXCEL_SUFFIX = "xlsx";
    public static final String EXCEL_SUFFIX = "xls";
    public static final String NEW_WORD_SUFFIX = "docx";
    public static final String WORD_SUFFIX = "doc";
    public static final String NEW_PPT_SUFFIX = "pptx";
    public static final String PPT_SUFFIX = "ppt";
    public static final String PDF_SUFFIX = "pdf";

    /**
     * Codes 1 to 4, one for each office family.
     */
    public static final int FILE_TYPE_WORD = 1;
    public static final int FILE_TYPE_EXCEL = 2;
    public static final int FILE_TYPE_PPT = 3;
    public static final int FILE_TYPE_PDF = 4;

    /**
     * QQ message type values kept as given. QQ_TIME is the only positive one, and QQ_FILE and
     * QQ_FILE2 are two separate codes for files.
     */
    public static final int QQ_TEXT = -1000;
    public static final int QQ_VOICE = -2002;
    public static final int QQ_IMAGE = -2000;
    public static final int QQ_STICKER = -7001;
    public static final int QQ_LOCATION = -5008;
    public static final int QQ_VIDEO = -2022;
    public static final int QQ_OFFLINE = -1035;
    public static final int QQ_FILE = -2005;
    public static final int QQ_FILE2 = -3008;
    public static final int QQ_BACK = -5040;
    public static final int QQ_STAMP = -5012;
    public static final int QQ_IGNORE = -1043;
    public static final int QQ_TIME = 10000;
    public static final int QQ_SIGN = -1034;
    public static final int QQ_NEW = -2059;
    public static final int QQ_ERROR = -5020;
    public static final int QQ_PHONE = -2009;
    public static final int QQ_SHARE = -2011;
    public static final int QQ_STAR = -2023;
    public static final int QQ_ID = -2062;
    public static final int QQ_MONEY = -2025;




    /**
     * Evaluated once at class load; every absolute path below inherits this root.
     */
    public static final String EXTERNAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The video paths are relative, with no storage root prepended, unlike the Tencent and
     * recovery paths.
     */
    public static final String VIDEO_PREFIX = "/upload/util/";
    public static final String WX_HUAWEI_VIDEO = VIDEO_PREFIX + "wx_huawei_video.mp4";
    public static final String WX_HUAWEI_HIGH_VERSION = VIDEO_PREFIX + "wx_huawei_high_version.mp4";
    public static final String WX_OPPO_VIDEO = VIDEO_PREFIX + "wx_oppo_video.mp4";
    public static final String WX_OPPO_HIGH_VERSION = VIDEO_PREFIX + "wx_oppo_high_version.mp4";
    public static final String WX_MIUI_VIDEO = VIDEO_PREFIX + "wx_miui_video.mp4";

    public static final String QQ_HUAWEI_VIDEO = VIDEO_PREFIX + "qq_huawei_video.mp4";
    public static final String QQ_HUAWEI_HIGH_VERSION = VIDEO_PREFIX + "qq_huawei_high_version.mp4";
    public static final String QQ_OPPO_VIDEO = VIDEO_PREFIX + "qq_oppo_video.mp4";
    public static final String QQ_OPPO_HIGH_VERSION = VIDEO_PREFIX + "qq_oppo_high_version.mp4";
    public static final String QQ_MIUI_VIDEO = VIDEO_PREFIX + "qq_miui_video.mp4";



    /**
     * TENCENT_PATH ends with a slash, so names are appended directly; QQ_FILE_RECV sits beside
     * MobileQQ, not inside it.
     */
    public static final String TENCENT_PATH = EXTERNAL_PATH +"/Tencent/";
    public static final String QQ_PATH = TENCENT_PATH + "MobileQQ/";
    public static final String QQ_PHOTO_PATH = QQ_PATH + "photo";
    public static final String QQ_SHORT_VDEIO_PATH = QQ_PATH + "shortvideo";
    public static final String QQ_FILE_RECV = TENCENT_PATH + "QQfile_recv";
    public static final String QQ_THUMB_PATH = QQ_PATH + "thumb";
    public static final String QQ_HEAD_PATH = QQ_PATH + "head";
    public static final String QQ_DISKCACHE = QQ_PATH + "diskcache";


    /*
     每次恢复的照片存进该地址
      */
    public static final String RECOVERY_PHOTOS_PATH = EXTERNAL_PATH+ "/recovery/recovery_photos";
    /*
     * 每次恢复的文件存进该地址
     */
    public static final String RECOVERY_FILES_PATH = EXTERNAL_PATH+ "/recovery/recovery_files";



    /**
     * Callers complete the request by appending a QQ number after uins=.
     */
    public static final String GET_NAME_FROM_QQNUM_PREFIX = "http://users.qzone.qq.com/fcg-bin/cgi_get_portrait.fcg?uins=";
    public static final String ROOT_REC_PATH = EXTERNAL_PATH +"/recovery" ;
    /**
     * The same directory as RECOVERY_FILES_PATH, built here through ROOT_REC_PATH.
     */
    public static final String FILE_REC_PATH = ROOT_REC_PATH + "/recovery_files";

    //遍历图片文件存储的文件的名字
    public static final String FILE_RECOVERY_NAME = "file_recovery_name.txt";


    //遍历图片文件存储的文件的名字
    public static final String PHOTO_DELETE_NAME = "photo_delete_name.txt";


    //遍历word
    public static final String FILE_REC_WORD_NAME = "file_rec_word_name.txt";
    //遍历excel
    public static final String FILE_REC_EXCEL_NAME = "file_rec_excel_name.txt";
    //遍历ppt
    public static final String FILE_REC_PPT_NAME = "file_rec_ppt_name.txt";
    //遍历pdf
    public static final String FILE_REC_PDF_NAME = "file_rec_pdf_name.txt";
}
