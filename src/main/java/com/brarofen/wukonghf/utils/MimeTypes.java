package com.brarofen.wukonghf.utils;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * MIME type of a file from its extension.
 */
public class MimeTypes {

    /** For example "a.PDF" gives "application/pdf"; an unknown or missing extension gives a wildcard type. */
    public static String getMimeType(File file) {
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }
}
