package com.brarofen.wukonghf.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads message texts out of WeChat 7's full-text-search database file, one byte range per
 * ReadFtsMessageThread.
 */
public class LeoWx7Util {

    /** The texts found so far, shared by all reading threads. */
    public static final List<String> ftsMessages = Collections.synchronizedList(new ArrayList<>());

    /**
     * Reads bytes begin to end of fromFile and keeps each readable UTF-8 run of two or more
     * characters in it.
     */
    public static void readFtsMessage(String fromFile, long begin, long end) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(fromFile, "r")) {
            byte[] bytes = new byte[(int) (Math.min(end, file.length()) - begin)];
            file.seek(begin);
            file.readFully(bytes);
            for (String text : new String(bytes, StandardCharsets.UTF_8).split("[\\x00-\\x1f\\x7f\\ufffd]+")) {
                if (text.trim().length() > 1) {
                    ftsMessages.add(text);
                }
            }
        }
    }
}
