/*
 * Message screen callbacks: one receives the message list, the other the contact list, each
 * delivered separately.
 */
package com.brarofen.wukonghf.activity.msg.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.Contact;
import com.brarofen.wukonghf.bean.MessageBean;

import java.util.List;

public interface MsgView extends BaseView {
    void setAllMsgList(List<MessageBean> list);
    void setAllContact(List<Contact> list);

}
