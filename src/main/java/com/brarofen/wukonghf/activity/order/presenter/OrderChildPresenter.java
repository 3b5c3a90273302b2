package com.brarofen.wukonghf.activity.order.presenter;

import com.brarofen.wukonghf.activity.order.view.OrderChildView;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;

public class OrderChildPresenter extends BasePresenter<OrderChildView> {

    public OrderChildPresenter(OrderChildView view) {
        super(view);
    }

    /** One page (from 1) of the device's orders of tab state; page 1 replaces the rows, later pages append. */
    public void getOrderList(String phoneId, int state, int page) {
        addDisposable(apiServer.getOrderList(phoneId, state, page), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                if (page == 1) {
                    baseView.setOrderList1((BaseModel) model);
                } else {
                    baseView.setOrderList2((BaseModel) model);
                }
            }

            @Override
            public void onError(String msg) {
                if (page == 1) {
                    baseView.setOrderListError(msg);
                } else {
                    baseView.setOrderListError2(msg);
                }
            }
        });
    }

    public void getCancelOrder(int id, int position) {
        addDisposable(apiServer.getCancelOrder(id), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setCancelSuccess(position);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getPayNotify(String orderNum, String title, String price, int position) {
        addDisposable(apiServer.getPayNotify(orderNum, title, price), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setAlipay((String) ((BaseModel<?>) model).getResult(), position);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getPayNotifyWx(String orderNum, String title, String price, int position) {
        addDisposable(apiServer.getPayNotifyWx(orderNum, title, price), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setWxPay((BaseModel) model, position);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
