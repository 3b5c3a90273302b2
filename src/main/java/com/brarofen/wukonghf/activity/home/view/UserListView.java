/*
 * Screen marker that adds nothing to BaseView and declares no methods of its own.
 */
package com.brarofen.wukonghf.activity.home.view;

import com.brarofen.wukonghf.base.mvp.BaseView;

public interface UserListView extends BaseView {
}
