/*
 * Marker view contract that adds no callbacks beyond those of BaseView.
 */
package com.brarofen.wukonghf.activity.msg.view;

import com.brarofen.wukonghf.base.mvp.BaseView;

public interface ContactView extends BaseView {

}
