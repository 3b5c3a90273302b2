/*
 * Screen callback through which a presenter delivers the list of HomeBean entries.
 */
package com.brarofen.wukonghf.activity.home.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.HomeBean;

import java.util.List;

public interface HomeView  extends BaseView {

    void setHomeBean(List<HomeBean> homeBeanList);

}
