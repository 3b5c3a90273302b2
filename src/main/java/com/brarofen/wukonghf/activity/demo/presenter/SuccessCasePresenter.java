/*
 * Loads success cases page by page. Each answer is routed to a callback for the first page or for
 * later pages, so the view can replace its list or add to it.
 */
package com.brarofen.wukonghf.activity.demo.presenter;

import com.brarofen.wukonghf.activity.demo.view.SuccessCaseView;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.NewsPageBean;

import java.util.List;

public class SuccessCasePresenter extends BasePresenter<SuccessCaseView> {

    public SuccessCasePresenter(SuccessCaseView view) {
        super(view);
    }

    /**
     * Asks the server for one page of success cases (pages count from 1). Page 1 answers through
     * onNewPageSuccess / onNewError, later pages through onNewPageSuccess2 / onNewError2.
     */
    public void getNewPage(int page) {
        addDisposable(apiServer.getNewPage(page), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                List<NewsPageBean> list = ((BaseModel<List<NewsPageBean>>) o).getResult();
                // Any page other than 1, including 0 or a negative number, counts as a later page.
                if (page == 1) {
                    baseView.onNewPageSuccess(list);
                } else {
                    baseView.onNewPageSuccess2(list);
                }
            }

            @Override
            public void onError(String msg) {
                // Errors are split the same way, so the view can tell a failed first load from a
                // failed load of more items.
                if (page == 1) {
                    baseView.onNewError(msg);
                } else {
                    baseView.onNewError2(msg);
                }
            }
        });
    }
}
