package com.brarofen.wukonghf.utils;

import java.io.File;

/**
 * Small file checks.
 */
public class FileUtil {

    /** True when something exists at the path. */
    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** A byte count as display text, e.g. 1536 gives "1.50KB". */
    public static String FormetFileSize(long size) {
        return ImageUtils.getImageFileSize(size);
    }
}
