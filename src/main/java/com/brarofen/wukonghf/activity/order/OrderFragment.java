/*
 * Hosts the order screen: a header with a customer-service link and a ViewPager with one
 * OrderChildFragment tab for each title. The tabs and the header title are built only after
 * READ_PHONE_STATE is granted, so a refusal leaves both empty. onDestroyView drops the pending
 * permission request and the view bindings, and onResume and onPause report the page to Umeng
 * analytics.
 */
package com.brarofen.wukonghf.activity.order;

import android.Manifest;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_Customer_service)
    ImageView ivHeadCustomerService;
    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    Unbinder unbinder;
    private RxPermissions rxPermissions;
    /**
     * Kept so onDestroyView can dispose of the permission subscription.
     */
    private Disposable permission;
    /**
     * One child fragment per title, in title order, filled by initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"未支付", "已支付", "已取消"};

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        rxPermissions = new RxPermissions(this);
        // initView runs only in the granted branch; a refusal builds no tabs and sets no title.
        permission = rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) {
                initView();
            }
        });
        return view;
    }

    private void initView() {
        tvHeadTitle.setText("订单");
        // A new view gets new pages, not the old view's pages again.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            // The index i becomes the child's state, so reordering titles changes which orders
            // each tab requests.
            fragments.add(OrderChildFragment.newInstance(i));
            tabOrder.addTab(tabOrder.newTab());
        }
        tabOrder.setupWithViewPager(vpOrder, false);
        // Uses the child fragment manager, so the tab pages belong to this fragment.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        vpOrder.setAdapter(mAdapter);
        // The titles are set by index once the adapter is attached; getTabAt(j) expects a tab for
        // every title.
        for (int j = 0; j < titles.length; j++) {
            tabOrder.getTabAt(j).setText(titles[j]);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A permission answer after this no longer builds the tabs. Releases the views bound in
        // onCreateView, so bound fields are null after this.
        permission.dispose();
        unbinder.unbind();
    }

    @OnClick(R.id.ll_head_Customer_service)
    public void onViewClicked() {
        // Opens BaseWebActivity with the customer-service address from BaseContent under the "url"
        // key.
        Intent intent = new Intent(getContext(), BaseWebActivity.class);
        intent.putExtra("url", BaseContent.Customer_service_url);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟的统计页面，方法入口所在fragment或activity一定要统计
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟的统计页面，方法入口所在fragment或activity一定要统计
        MobclickAgent.onPause(getContext());
    }
}
