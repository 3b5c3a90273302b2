/*
 * Shows a divided vertical list of questions loaded by CommonProblemPresenter. The list and an
 * empty adapter are set up first, then the request is sent. The presenter's answer replaces the
 * adapter's contents in one step, and failures go to showError.
 */
package com.brarofen.wukonghf.activity.demo;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.demo.presenter.CommonProblemPresenter;
import com.brarofen.wukonghf.activity.demo.view.CommonProblemView;
import com.brarofen.wukonghf.adapter.ProblemListAdapter;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cases tab's second page: the server's common questions, each with its first answer.
 */
public class CommonProblemFragment extends BaseFragment<CommonProblemPresenter> implements CommonProblemView {

    @BindView(R.id.rlv_common_problem)
    RecyclerView rlvCommonProblem;
    /**
     * Created in initToolbar, so setQuestions may only run after that.
     */
    private ProblemListAdapter problemListAdapter;

    /** The two parameters are unused, as in SuccessCaseFragment. */
    public static CommonProblemFragment newInstance(String param1, String param2) {
        return new CommonProblemFragment();
    }

    @Override
    protected CommonProblemPresenter createPresenter() {
        return new CommonProblemPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_problem;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        rlvCommonProblem.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty so the list can render before the server answers.
        problemListAdapter = new ProblemListAdapter(new ArrayList<>());
        rlvCommonProblem.setAdapter(problemListAdapter);
        rlvCommonProblem.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Sent only once the adapter is attached, because setQuestions writes into it.
        mPresenter.getQuestions();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setQuestions(List<QuestionBean> questions) {
        // Swaps the whole list; nothing from an earlier load is kept.
        problemListAdapter.replaceData(questions);
    }
}
