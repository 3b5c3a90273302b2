package com.brarofen.wukonghf.activity;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView mainView) {
        super(mainView);
    }


    /**
     * Requests main data with the fixed argument "year". The observer hands back an untyped
     * result, which is cast to the list model the view expects.
     */
    public void getMain() {
        addDisposable(apiServer.getMain("year"), new BaseObserver(baseView) {

            @Override
            public void onSuccess(Object o) {
                baseView.onMainSuccess((BaseModel<List<MainBean>>) o);
            }

            @Override
            public void onError(String msg) {
                // The view may be null here. Errors are shown only when it is present.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
