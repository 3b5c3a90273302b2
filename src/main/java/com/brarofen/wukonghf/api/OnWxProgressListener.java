package com.brarofen.wukonghf.api;

/**
 * Listener MsgManager keeps for the WeChat reader's progress; nothing calls it yet.
 */
public interface OnWxProgressListener {
}
