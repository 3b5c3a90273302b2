package com.brarofen.wukonghf.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copying and size text.
 */
public class FileUtils {

    /**
     * Copies src to dest, creating dest's missing folders first. A file that already is dest (a
     * recovered file found and recovered again) is left as it is. Returns false (after logging)
     * when the copy fails.
     */
    public static boolean copyFile(File src, File dest) {
        if (src.getAbsoluteFile().equals(dest.getAbsoluteFile())) {
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtils.i("copy failed: " + src + " -> " + dest + ": " + e);
            return false;
        }
    }

    /** The file's size as display text, e.g. "1.50KB". */
    public static String getFileSize(File file) {
        return ImageUtils.getImageFileSize(file.length());
    }
}
