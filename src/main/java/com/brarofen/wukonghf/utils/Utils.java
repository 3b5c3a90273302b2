package com.brarofen.wukonghf.utils;

import android.app.Activity;

public class Utils {

    public static float fortune;

    // 将一个字节拆成8位,高位在前
    public static byte[] byteToBolleans(byte idata) {
        // Index 0 gets the highest bit, e.g. 0x81 gives {1,0,0,0,0,0,0,1}; taking only the low bit
        // each pass keeps the sign extension of >>= out of the result.
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; i--) {
            result[i] = (byte) (idata & 1);
            idata >>= 1;
        }
        return result;
    }

    /**
     * Reads the bytes as one big-endian unsigned number, e.g. {0x01,0x02} -> "0102" -> 258. Null
     * gives 0, but an empty array or a value above Integer.MAX_VALUE makes parseInt throw
     * NumberFormatException.
     */
    public static int bytesToInt(byte[] bytes) {
        if (bytes == null)
            return 0;
        char[] buf = new char[bytes.length * 2];
        int a = 0;
        int index = 0;
        for (byte b : bytes) {
            a = b;
            // Maps the signed byte to 0..255 so both nibble indexes stay inside HEX_CHAR.
            if (a < 0) {
                a = a + 256;
            }
            int k = a / 16;
            buf[index++] = HEX_CHAR[k];
            k = a % 16;
            buf[index++] = HEX_CHAR[k];
        }
        String rs = new String(buf);
        return Integer.parseInt(rs, 16);
    }

    /**
     * Same reading as bytesToInt, but an empty array or a value above Long.MAX_VALUE returns null
     * instead of throwing.
     */
    public static Long bytesToLong(byte[] bytes) {
        if (bytes == null)
            return null;
        char[] buf = new char[bytes.length * 2];
        int a = 0;
        int index = 0;
        for (byte b : bytes) {
            a = b;
            if (a < 0) {
                a = a + 256;
            }
            int k = a / 16;
            buf[index++] = HEX_CHAR[k];
            k = a % 16;
            buf[index++] = HEX_CHAR[k];
        }
        String rs = new String(buf);
        try {
            return Long.parseLong(rs, 16);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when at least MIN_CLICK_DELAY_TIME ms passed since the previous call; the static
     * timestamp moves on every call, so calls under a second apart keep returning false.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    // 将byte串转为16进制串
    public static String bytesToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return "";
        char[] buf = new char[bytes.length * 2];
        int a = 0;
        int index = 0;
        for (byte b : bytes) {
            a = b;
            if (a < 0) {
                a = a + 256;
            }
            int k = a / 16;
            buf[index++] = HEX_CHAR[k];
            k = a % 16;
            buf[index++] = HEX_CHAR[k];
        }

        return new String(buf);
    }

    /**
     * Lowercase digits here; charToByte uses the uppercase table, which is why hexStringToBytes
     * uppercases first.
     */
    private static final char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static byte charToByte(char c) {
        // A char outside the table gives indexOf -1, i.e. (byte)0xFF.
        return (byte) hex.indexOf(c);
    }

    // 解析变长整数:每字节低7位为数据,最高位为1表示后面还有字节
    public static int getNum(byte[] bytes) {
        // 7-bit groups are joined high group first up to the first byte with top bit 0, e.g.
        // {0x81,0x01} -> 129. Bits grow 7 per byte, so the 18-bit limit admits two bytes at most;
        // more, or no ending byte, gives 0.
        if (bytes == null)
            return 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            byte[] bolleans = byteToBolleans(bytes[i]);
            for (int j = 1; j < bolleans.length; j++) {
                sb.append(bolleans[j]);

            }
            if (bolleans[0] <= 0) {
                if (sb.toString().length() == 0) {
                    return 0;
                }
                if (sb.toString().length() <= 18) {

                    return Integer.valueOf(sb.toString(), 2);
                }
                return 0;
            }
        }

        return 0;

    }

    private static String hex = "0123456789ABCDEF";


    // 解析变长整数,返回{结束字节的下标, 数值}
    public static int[] getNum2(byte[] bytes) {
        // As getNum but up to four bytes; the first element is the ending byte's index, so i + 1
        // bytes were read, e.g. {0x81,0x01} -> {1,129}. Failure gives {0,0}, same as a one-byte
        // zero.
        if (bytes == null)
            return new int[]{0, 0};
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            byte[] bolleans = byteToBolleans(bytes[i]);
            for (int j = 1; j < bolleans.length; j++) {
                sb.append(bolleans[j]);
            }
            if (bolleans[0] <= 0) {
                if (sb.length() == 0) {
                    return new int[]{0, 0};
                }
                if (sb.length() <= 32) {
                    return new int[]{i, Integer.valueOf(sb.toString(), 2)};
                }
                return new int[]{0, 0};
            }
        }

        return new int[]{0, 0};

    }

    /**
     * SQLite serial type to content size: 1-4 that many bytes, 5 is 6, 6 and 7 are 8; even types
     * from 14 are blobs of (x-12)/2, odd from 15 text of (x-13)/2, e.g. 23 -> 5. Anything else
     * gives 0.
     */
    public static int getSqliteColumnLength(int x) {
        if (x == 0 || x == 8 || x == 9) {
            return 0;
        } else if (x >= 1 && x <= 4) {
            return x;
        } else if (x == 5) {
            return 6;
        } else if (x == 6 || x == 7) {
            return 8;
        } else if (x > 12 && (x % 2 == 0)) {
            return (x - 12) / 2;
        } else if (x > 13 && (x % 2 == 1)) {
            return (x - 13) / 2;
        } else {
            return 0;
        }
    }

    // 根据数字获取变长的16进制数
    public static String getVInt(int num) {
        // Inverse of getNum, e.g. 300 pads to 0000010 0101100, flagged 1 then 0 -> 0x82 0x2C ->
        // "822c"; 0 gives "00".
        String binaryString = Integer.toBinaryString(num);
        int length = 7;
        int count = binaryString.length() % length == 0 ? 0 : length
                - binaryString.length() % length;
        for (int i = 0; i < count; i++) {
            binaryString = "0" + binaryString;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < binaryString.length(); i++) {
            // Start of the last 7-bit group, the only one with a 0 flag.
            if (i == binaryString.length() - 7) {
                sb.append("0");
            } else {
                if (i % length == 0) {
                    sb.append("1");
                }
            }
            sb.append(binaryString.charAt(i));
        }

        // From 2^21 up, and for negatives, the flagged string reaches 32 bits or more, parseInt
        // fails and "00" is returned.
        try {
            String hexString = Integer.toString(
                    Integer.parseInt(sb.toString(), 2), 16);
            // Keeps whole bytes, e.g. 5 -> "5" -> "05".
            if (hexString.length() % 2 == 1) {
                hexString = "0" + hexString;
            }
            return hexString;
        } catch (NumberFormatException e) {
            return "00";
        }

    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Two characters per byte, e.g. "0aFF" -> {0x0A,(byte)0xFF}; an odd trailing character is
        // ignored.
        if (hexString == null || hexString.equals("")) {
            return new byte[0];
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    public static String setNum(int i) {
        switch (i) {
            case 1:
                return "one";
            case 2:
                return "two";
            case 3:
                return "three";
            case 4:
                return "four";
            case 5:
                return "five";
            case 6:
                return "six";

            default:
                return null;
        }
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * application status listener.
     */
    public interface OnAppStatusChangedListener {
        /**
         * application from background to foreground.
         */
        void onForeground();

        /**
         * application from foreground to background.
         */
        void onBackground();
    }

    public interface OnActivityDestroyedListener {
        void onActivityDestroyed(Activity activity);
    }

    /**
     * Uppercasing even positions makes each byte's first digit uppercase, the case the pattern
     * literals use, so with lowercase input their uppercase letters match only first digits of
     * bytes. Matches become the fixed hex string rep. content must not be null.
     */
    public static String replaceEmoji(String content) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < content.length(); i++) {
            if (i % 2 == 0) {
                sb.append(content.substring(i, i + 1).toUpperCase());
            } else {
                sb.append(content.charAt(i));
            }
        }
        String regex = "(E0B.{3})|(F09fA49.{1})|(EfB.{3})|(Ee.{4})|(E284B9EfB88f)|(E2[8-9].{3})|(c2ae20)|(EfB88f20)|(E2808dE29dA4EfB88fE2808d)|([E-F][0-3][8-9].(..){1,5}(20|E2808d|B88f))|(F09f.{4})|(E2A.{3})";
        String rep = "5be8a1a8e683855d";
        sb = new StringBuffer(sb.toString().replaceAll(regex, rep));
        return sb.toString();
    }
}
