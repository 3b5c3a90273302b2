/*
 * Stand-in for the com.iyongzhuo.amr WeChat data reader (not served). It reads an UNENCRYPTED
 * EnMicroMsg.db of WeChat's layout from the unpacked backup; it does no SQLCipher decryption and
 * recovers no deleted records (deleted counts are always 0).
 */
package com.iyongzhuo.amr;

/** Receives the reader's progress notes; the answer is not used. */
public interface AndMMNotify {
    int notify(String msg);
}
