package com.brarofen.wukonghf.activity.demo.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.NewsPageBean;

import java.util.List;

/**
 * Page 1 of the success cases replaces the list; later pages are appended. The 2 variants serve the
 * later pages.
 */
public interface SuccessCaseView extends BaseView {
    void onNewPageSuccess(List<NewsPageBean> newsPageBeans);

    void onNewPageSuccess2(List<NewsPageBean> newsPageBeans);

    void onNewError(String msg);

    void onNewError2(String msg);
}
