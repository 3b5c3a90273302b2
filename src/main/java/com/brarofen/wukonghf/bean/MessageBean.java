/*
 * Holds one MMUser and one MMTalkMessage in public fields.
 */
package com.brarofen.wukonghf.bean;

import com.iyongzhuo.amr.MMTalkMessage;
import com.iyongzhuo.amr.MMUser;

public class MessageBean {
    public MMUser users;
    public MMTalkMessage messages;

}
