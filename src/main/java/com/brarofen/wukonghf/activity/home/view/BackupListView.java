/*
 * Callback the presenter layer uses to hand a list of User objects to a screen.
 */
package com.brarofen.wukonghf.activity.home.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.User;

import java.util.List;

public interface BackupListView  extends BaseView {

    void setUserList(List<User> userList);

}
