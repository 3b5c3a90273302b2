/*
 * Shows one order tab as a paged list and lets the user cancel or pay an unpaid order. initToolbar
 * reads the phone and asks the presenter for page 1, and the results come back through the view
 * callbacks: setOrderList1 replaces the rows, setOrderList2 appends them, and the two error
 * callbacks end the spinner. A row button goes through onItemChildClick to a cancel request, a
 * payment dialog or PayBalanceActivity. The cancel and pay callbacks remove the row at the
 * position captured at click time. page is shared by refresh, load-more and the load-more error,
 * so those three must keep it in step.
 */
package com.brarofen.wukonghf.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.order.presenter.OrderChildPresenter;
import com.brarofen.wukonghf.activity.order.view.OrderChildView;
import com.brarofen.wukonghf.adapter.OrderListAdapter;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.BaseFragment;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.bean.OrderListBean;
import com.brarofen.wukonghf.bean.Phone;
import com.brarofen.wukonghf.dialog.CommonDialog;
import com.brarofen.wukonghf.pay.alipay.AliPayTools;
import com.brarofen.wukonghf.pay.alipay.OnRequestListener;
import com.brarofen.wukonghf.pay.mm.WechatModel;
import com.brarofen.wukonghf.pay.mm.WechatPayTools;
import com.brarofen.wukonghf.utils.MicroMsgUtil;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the order list. state is the tab index OrderFragment passes in (0 to 2) and is sent
 * with every list request. Rows are loaded page by page through refresh and load-more.
 */
public class OrderChildFragment extends BaseFragment<OrderChildPresenter> implements OrderChildView,
        OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rlv_order_list)
    RecyclerView rlvOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private int state;
    /**
     * Holds the radio group of the payment dialog shown most recently, which the confirm click and
     * onCheckedChanged read.
     */
    private RadioGroup rgCertification;
    /**
     * The 1-based number of the page asked for last. Load-more raises it before the request,
     * refresh sets it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Bundle key under which newInstance stores state and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Set in initToolbar; its phone id goes with every list request, so no request can be made
     * before initToolbar has run.
     */
    private Phone phone;

    private OrderListAdapter orderListAdapter;

    /**
     * Puts state in the fragment arguments rather than a field, so the framework keeps it when it
     * recreates the fragment and onCreate can restore it.
     */
    public static OrderChildFragment newInstance(int state) {
        OrderChildFragment fragment = new OrderChildFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, state keeps its default of 0, the first tab.
        if (getArguments() != null) {
            state = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_child;
    }

    /**
     * Nothing is loaded here; the first request is made in initToolbar, once the phone is known.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected OrderChildPresenter createPresenter() {
        return new OrderChildPresenter(this);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        MicroMsgUtil.initPhone(getContext());
        phone = MicroMsgUtil.getPhone();
        // The first page is requested before the listeners and adapter are set up below, also when
        // the tab's view is made again after pages were loaded.
        page = 1;
        mPresenter.getOrderList(phone.getPhoneId(), state, page);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlvOrderList.setLayoutManager(layoutManager);
        orderListAdapter = new OrderListAdapter(new ArrayList<>());
        rlvOrderList.setAdapter(orderListAdapter);
        rlvOrderList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The layout-id form of setEmptyView inflates into the bound RecyclerView, so the adapter
        // must be bound before it is called.
        orderListAdapter.bindToRecyclerView(rlvOrderList);
        orderListAdapter.setEmptyView(R.layout.empty_order_list);
        orderListAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public void setOrderList1(BaseModel<List<OrderListBean>> model) {
        // Replaces all rows with the result and ends the pull-to-refresh spinner; setOrderList2
        // appends instead.
        orderListAdapter.replaceData(model.getResult());
        // The response can arrive after the view bindings are cleared, and then refreshLayout is
        // null.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void setOrderList2(BaseModel<List<OrderListBean>> model) {
        orderListAdapter.addData(model.getResult());
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setOrderListError(String msg) {
        ToastUtils.showShort(msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Clearing the rows lets the empty_order_list view show instead of stale orders.
        orderListAdapter.setNewData(null);
    }

    /**
     * A failed load-more keeps the rows already shown, and the next one asks for the same page again.
     */
    @Override
    public void setOrderListError2(String msg) {
        // Example: loading page 3 fails, page goes back to 2, and the next onLoadMore raises it to
        // 3 again.
        page--;
        ToastUtils.showShort(msg);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the request: with page 1 shown, this asks for page 2.
        page++;
        mPresenter.getOrderList(phone.getPhoneId(), state, page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The rows are only replaced when the result arrives, so old rows stay visible until then.
        page = 1;
        mPresenter.getOrderList(phone.getPhoneId(), state, page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up by the clicked child's adapter position, which the cancel and pay
        // paths carry along so that their callbacks can remove it.
        OrderListBean bean = orderListAdapter.getItem(position);
        int orderState = bean.orderState;
        // Button 1 acts only for orderState 0. Button 2 opens the pay dialog for 0 and
        // PayBalanceActivity for 1. Any other state, or any other id, does nothing.
        switch (view.getId()) {
            case R.id.tv_order_btn1:
                if (orderState == 0) {
                    //取消订单
                    mPresenter.getCancelOrder(bean.id, position);
                }
                break;
            case R.id.tv_order_btn2:
                switch (orderState) {
                    case 0:
                        //去付款
                        payMoney(position, bean);
                        break;
                    case 1:
                        //去支付
                        Intent intent = new Intent(getContext(), PayBalanceActivity.class);
                        // PayBalanceActivity gets the order's payAgain value and title under these
                        // keys.
                        intent.putExtra("payAgain", bean.payAgain);
                        intent.putExtra("title", bean.title);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    private void payMoney(int position, OrderListBean bean) {
        // The dialog is three quarters of the screen width, divided first: 1080 px gives 1080 / 4
        // * 3 = 810, and 1081 gives 270 * 3 = 810 as well.
        int screenWidth = getWidthPixels();
        View view = View.inflate(getContext(), R.layout.dialog_certification, null);//此处dialog_certification是自己定义的一个布局。就是要自定义的dialog
        final CommonDialog dialog = new CommonDialog.Builder(getContext())
                .setWidth(screenWidth / 4 * 3)
                .setView(view) //此处设置布局
                .create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        //获取选择
        rgCertification = dialog.findViewById(R.id.rg_certification);
        rgCertification.setOnCheckedChangeListener(this);
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
        dialog.setOnClickListener(R.id.tv_confirm, v -> {
            dialog.dismiss();
            // If no payment button is checked the id is -1, neither case matches, and no payment
            // request is sent.
            int checkedRadioButtonId = rgCertification.getCheckedRadioButtonId();
            switch (checkedRadioButtonId) {
                case R.id.rb_alipay:
                    //支付宝
                    mPresenter.getPayNotify(bean.orderNum, bean.title, bean.price, position);
                    break;
                case R.id.rb_wxpay:
                    //微信支付
                    mPresenter.getPayNotifyWx(bean.orderNum, bean.title, bean.price, position);
                    break;
            }
        });
    }

    @Override
    public void setCancelSuccess(int position) {
        orderListAdapter.remove(position);
    }

    @Override
    public void setAlipay(String orderStr, int position) {
        // The order string from the presenter is handed to AliPayTools with the host activity;
        // only the success path removes the row.
        AliPayTools.aliPay(getActivity(), orderStr, new OnRequestListener() {

            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort("付款成功");
                orderListAdapter.remove(position);
            }

            @Override
            public void onError(String errorMsg) {
                // The error text "6001" gets the fixed cancellation toast; any other error text is
                // shown as it is.
                if (errorMsg.equals("6001")) {
                    ToastUtils.showShort("您已取消支付宝支付");
                } else {
                    ToastUtils.showShort(errorMsg);
                }
            }
        });
    }

    @Override
    public void setWxPay(BaseModel<WechatModel> model, int position) {
        // Starts the WeChat payment with the app id from BaseContent and the server's WechatModel;
        // on success the result text is shown and the row removed.
        WechatPayTools.doWXPay(getActivity(), BaseContent.wx_id, model.getResult(), new OnRequestListener() {

            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort(result);
                orderListAdapter.remove(position);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_alipay:
                rgCertification.check(R.id.rb_alipay);
                break;
            case R.id.rb_wxpay:
                rgCertification.check(R.id.rb_wxpay);
                break;
        }
    }
}
