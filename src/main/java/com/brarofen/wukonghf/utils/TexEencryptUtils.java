/*
 * Masks text for display by replacing characters with "*". encryptContent keeps a few characters
 * chosen by position, and encryptionText keeps a leading prefix and caps the result at 16
 * characters. Both return "" when no length rule matches.
 */
package com.brarofen.wukonghf.utils;

import android.text.TextUtils;

/**
 * 文本遮掩工具类，用"*"替换部分字符
 */
public class TexEencryptUtils {
    /**
     * 按文本长度保留首尾及中间的部分字符，其余位置用"*"遮掩
     */
    public static String encryptContent(String content) {
        StringBuffer buffer = null;
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // The three length ranges do not overlap, so at most one block fills buffer. Here the
        // first and last characters and those at len/2 and len/2+1 stay, so abcdefghijk becomes
        // a****fg***k.
        if (content.length() >= 11) {
            int i = 0;
            buffer = new StringBuffer();
            while (i < content.length()) {
                if (i == content.length() / 2
                        || i == content.length() / 2 + 1
                        || i == 0
                        || i == content.length() - 1) {

                } else {
                    buffer.append("*");
                    i++;
                    continue;
                }
                buffer.append(content.substring(i, i + 1));
                i++;
            }
        }
        // For 6 to 10 characters the first, middle (len/2) and last characters stay, so abcdef
        // becomes a**d*f.
        if (content.length() >= 6 && content.length() <= 10) {
            buffer = new StringBuffer();
            for (int i = 0; i < content.length(); i++) {
                if (i == content.length() / 2 || i == 0 || i == content.length() - 1) {

                } else {
                    buffer.append("*");
                    continue;
                }
                buffer.append(content.substring(i, i + 1));
            }
        }
        // For 2 to 5 characters only the one at len/2 stays, so abc becomes *b*. A single
        // character matches no range and leaves buffer null.
        if (content.length() > 1 && content.length() <= 5) {
            buffer = new StringBuffer();
            for (int i = 0; i < content.length(); i++) {
                if (i == content.length() / 2) {
                    buffer.append(content.substring(i, i + 1));
                } else {
                    buffer.append("*");
                }
            }
        }

        if (TextUtils.isEmpty(buffer))
            return "";
        else
            return buffer.toString();
    }

    /**
     * 保留开头的若干字符，其余字符用"*"遮掩（最多16位）
     */
    public static String encryptionText(String parent) {
        StringBuilder builder = null;
        // Eight or more characters keep the first four and pad with stars up to at most 16 in
        // total, so a 20-character input gives 4 characters plus 12 stars.
        if (parent.length() >= 8) {
            builder = new StringBuilder(parent.substring(0, 4));
            for (int i = 4; i < ((parent.length() < 16 ? parent.length() : 16)); i++) {
                builder.append("*");
            }
        } else if (parent.length() >= 6) {
            builder = new StringBuilder(parent.substring(0, 3));
            for (int i = 3; i < parent.length(); i++) {
                builder.append("*");
            }
        } else if (parent.length() >= 4) {
            builder = new StringBuilder(parent.substring(0, 2));
            for (int i = 2; i < parent.length(); i++) {
                builder.append("*");
            }
        } else if (parent.length() >= 2) {
            builder = new StringBuilder(parent.substring(0, 1));
            for (int i = 1; i < parent.length(); i++) {
                builder.append("*");
            }
        }
        // Inputs shorter than 2 characters leave builder null and return "". A null parent throws
        // NullPointerException at the first length check.
        if (TextUtils.isEmpty(builder))
            return "";
        else
            return builder.toString();
    }
}
