package com.brarofen.wukonghf.activity.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.demo.presenter.SuccessCasePresenter;
import com.brarofen.wukonghf.activity.demo.view.SuccessCaseView;
import com.brarofen.wukonghf.activity.web.WebActivity;
import com.brarofen.wukonghf.adapter.NewsListAdapter;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.bean.NewsPageBean;
import com.brarofen.wukonghf.utils.LogUtils;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SuccessCaseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SuccessCaseFragment extends BaseFragment<SuccessCasePresenter> implements SuccessCaseView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Paged list of success cases with pull to refresh and load more. Tapping an item opens its
     * news address in a web screen.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rlv_success_case)
    RecyclerView rlvSuccessCase;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. A refresh resets to 1 and load more adds one.
     */
    private int page = 1;
    private NewsListAdapter newsListAdapter;
    private String mParam1;
    private String mParam2;

    public SuccessCaseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SuccessCaseFragment.
     */
    public static SuccessCaseFragment newInstance(String param1, String param2) {
        SuccessCaseFragment fragment = new SuccessCaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent if the fragment was built with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success_case;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SuccessCasePresenter createPresenter() {
        return new SuccessCasePresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // Sets up the list and requests page 1. The adapter stays empty until the response
        // arrives.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        rlvSuccessCase.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        newsListAdapter = new NewsListAdapter(new ArrayList<>());
        rlvSuccessCase.setAdapter(newsListAdapter);
        rlvSuccessCase.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        page = 1;
        mPresenter.getNewPage(page);
        newsListAdapter.setOnItemClickListener(this);
    }


    /**
     * Ends the refresh indicator and replaces all items with the received page.
     */
    @Override
    public void onNewPageSuccess(List<NewsPageBean> newsPageBeans) {
        // refreshLayout is set to null on unbind, and a response may arrive after the view is
        // gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        newsListAdapter.replaceData(newsPageBeans);
    }

    /**
     * Ends the load-more indicator and appends the page after the items already shown.
     */
    @Override
    public void onNewPageSuccess2(List<NewsPageBean> newsPageBeans) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        newsListAdapter.addData(newsPageBeans);
    }

    @Override
    public void onNewError(String msg) {
        ToastUtils.showShort(msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // After a failed refresh the list is emptied rather than keeping old items.
        newsListAdapter.setNewData(null);

    }

    /**
     * A failed load more keeps the items already loaded, and the next one asks for the same page again.
     */
    @Override
    public void onNewError2(String msg) {
        page--;
        ToastUtils.showShort(msg);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after pages 1 and 2 this requests page 3.
        page = page + 1;
        mPresenter.getNewPage(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getNewPage(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the adapter's item index. The item's newsUrl is passed as the "url" extra.
        String newsUrl = newsListAdapter.getItem(position).newsUrl;
        LogUtils.i(newsUrl);
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", newsUrl);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
