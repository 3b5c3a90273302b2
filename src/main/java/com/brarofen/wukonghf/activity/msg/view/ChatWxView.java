/*
 * Chat screen callbacks: one receives loaded messages, the other a load error text.
 */
package com.brarofen.wukonghf.activity.msg.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.iyongzhuo.amr.MMTalkMessage;

import java.util.List;

public interface ChatWxView extends BaseView {
    void setAllMessage(List<MMTalkMessage> list);
    void setAllMessageError(String error);

}
