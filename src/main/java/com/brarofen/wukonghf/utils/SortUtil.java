/*
 * Turns a SortMethod into the ORDER BY text passed as the sortOrder argument of a MediaStore.Files
 * query.
 */
package com.brarofen.wukonghf.utils;

import android.provider.MediaStore;

/**
 * 排序工具类
 */
public class SortUtil {
    public enum SortMethod {
        ID,   //!<排序ID
        NAME,  //!<名称排序
        SIZE,  //!<大小排序
        DATE,   //!<按时间日期排序
        TYPE   //!<按照文件类型排序
    }

    /**
     * 构建排序语句
     */
    public static String buildSortOrder(SortMethod sortMethod) {
        String sortOrder;
        switch (sortMethod) {
            case ID:
                // ID and DATE sort newest first, while NAME, SIZE and TYPE sort ascending.
                sortOrder = MediaStore.Files.FileColumns._ID + " desc";
                break;
            case NAME:
                sortOrder = MediaStore.Files.FileColumns.TITLE + " asc";
                break;
            case SIZE:
                sortOrder = MediaStore.Files.FileColumns.SIZE + " asc";
                break;
            case DATE:
                sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
                break;
            case TYPE:
                // Files with the same MIME type are then ordered by title, giving "mime_type asc,
                // title asc".
                sortOrder = MediaStore.Files.FileColumns.MIME_TYPE + " asc, "
                        + MediaStore.Files.FileColumns.TITLE + " asc";
                break;
            default:
                // A null sortMethod never gets here, because switching on a null enum throws
                // NullPointerException.
                sortOrder = null;
                break;
        }
        return sortOrder;
    }
}
