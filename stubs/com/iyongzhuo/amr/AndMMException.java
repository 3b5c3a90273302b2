/*
 * Stand-in for the com.iyongzhuo.amr WeChat data reader (not served). It reads an UNENCRYPTED
 * EnMicroMsg.db of WeChat's layout from the unpacked backup; it does no SQLCipher decryption and
 * recovers no deleted records (deleted counts are always 0).
 */
package com.iyongzhuo.amr;

/** Any failure of the reader: unset paths, no WeChat data, an unreadable database, a bad index. */
public class AndMMException extends Exception {
    public AndMMException(String message) {
        super(message);
    }

    public AndMMException(String message, Throwable cause) {
        super(message, cause);
    }
}
