/*
 * Receives the question list that CommonProblemPresenter loads.
 */
package com.brarofen.wukonghf.activity.demo.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.QuestionBean;

import java.util.List;

public interface CommonProblemView extends BaseView {
    void setQuestions(List<QuestionBean> questions);
}
