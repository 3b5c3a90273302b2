/*
 * Fetches the common questions through the shared API service. The request is registered with the
 * base presenter's disposables, and its outcome goes either to setQuestions or to showError.
 */
package com.brarofen.wukonghf.activity.demo.presenter;

import com.brarofen.wukonghf.activity.demo.view.CommonProblemView;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.QuestionBean;

import java.util.List;

public class CommonProblemPresenter extends BasePresenter<CommonProblemView> {

    public CommonProblemPresenter(CommonProblemView view) {
        super(view);
    }

    /** The server's common questions, each with its answers. */
    public void getQuestions() {
        addDisposable(apiServer.getQuestions(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // The observer is untyped, so the result is cast back to the envelope holding a
                // question list before it is unwrapped.
                baseView.setQuestions(((BaseModel<List<QuestionBean>>) o).getResult());
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
