package com.brarofen.wukonghf.activity.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.adapter.ViewPagerAdapter;
import com.brarofen.wukonghf.base.BaseContent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DemoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DemoFragment extends Fragment {


    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.tab_demo)
    TabLayout tabDemo;
    @BindView(R.id.vp_demo)
    ViewPager vpDemo;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {};

    public DemoFragment() {
        // Required empty public constructor
    }

    public static DemoFragment newInstance() {
        return new DemoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_demo, container, false);
        // The unbinder is kept so onDestroyView can release these views. Binding must happen
        // before initView, which reads them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvHeadTitle.setText("案例");
        // A new view gets new pages, not the old view's pages again.
        fragments.clear();
        // The order of adding sets the page index: 0 is success cases and 1 is common problems,
        // matching the tab titles below.
        fragments.add(SuccessCaseFragment.newInstance("", ""));
        fragments.add(CommonProblemFragment.newInstance("", ""));
        for (int i = 0; i < fragments.size(); i++) {

            tabDemo.addTab(tabDemo.newTab());
        }
        // The tabs follow the pager's adapter. Passing false means later changes to the adapter's
        // data do not rebuild them.
        tabDemo.setupWithViewPager(vpDemo, false);
        // Uses the child manager because the pages are nested inside this fragment.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        vpDemo.setAdapter(pagerAdapter);
        // Titles are set only after setAdapter, since attaching the adapter fills the tabs from
        // its pages. getTabAt(1) relies on both pages being present.
        tabDemo.getTabAt(0).setText("成功案例");
        tabDemo.getTabAt(1).setText("常见问题");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. A new binding is made each time the view is
        // created.
        unbinder.unbind();
    }


    @OnClick(R.id.iv_head_Customer_service)
    public void onViewClicked() {
        // Opens the customer service page in a web screen. The address goes in the "url" extra.
        Intent customer_intent = new Intent(getContext(), BaseWebActivity.class);
        customer_intent.putExtra("url", BaseContent.Customer_service_url);
        startActivity(customer_intent);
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
