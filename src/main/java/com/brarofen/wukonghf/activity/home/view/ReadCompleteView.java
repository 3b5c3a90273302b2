/*
 * Screen callback through which a presenter pushes MMUserInfo records, a User list, a success
 * result with a numeric id, and a VIP success or failure paired with a message string.
 */
package com.brarofen.wukonghf.activity.home.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.User;
import com.iyongzhuo.amr.MMUserInfo;

import java.util.List;

/**
 * 视图
 */

public interface ReadCompleteView extends BaseView {
    void setUserData(MMUserInfo mmUserInfo);

    void setUserList(List<User> userList);

    void setSuccess(User user,long id);

    void setUserInfoList(List<MMUserInfo> mmUserInfoList);

    void setVipSuccess(String s, MMUserInfo mmUserInfo);

    void setVipError(String s, MMUserInfo mmUserInfo);
}
