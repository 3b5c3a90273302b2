/*
 * Sends order and payment requests through apiServer and forwards each successful response to the
 * view. Every request is registered with addDisposable together with a BaseObserver bound to
 * baseView. onSuccess casts the untyped model before handing it on, and errors lead to no view
 * call.
 */
package com.brarofen.wukonghf.activity.home.presenter;

import com.brarofen.wukonghf.activity.home.view.OrderPayView;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;

public class OrderPayPresenter extends BasePresenter<OrderPayView> {

    public OrderPayPresenter(OrderPayView mvpView) {
        super(mvpView);
    }

    /**
     * All nine arguments go to getPrice3 unchanged, in the same order and as strings; the whole
     * BaseModel reaches setOrderNum.
     */
    public void getPrice(String succeOper, String clear_user_ids, String donate_user, String donate_money, String link_num, String pay_way, String is_pay_getback, String is_all_pay, String get_vip) {

        addDisposable(apiServer.getPrice3(succeOper, clear_user_ids, donate_user, donate_money, link_num, pay_way, is_pay_getback, is_all_pay, get_vip),

                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(Object model) {
                        baseView.setOrderNum((BaseModel) model);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    public void getPayNotify(String imei, String id, String deviceId) {
        addDisposable(apiServer.getPayNotify(imei, id, deviceId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                // Unlike the other calls, only the result field is passed on, and it is cast to
                // String, so a result of any other type throws ClassCastException here.
                String result = (String) ((BaseModel<?>) model).getResult();
                baseView.setAlipay1(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Same shape as getPayNotify, but calls getPayNotifyWx and passes the whole BaseModel to
     * setWxPay1.
     */
    public void getPayNotifyWx(String imei, String id, String deviceId) {
        addDisposable(apiServer.getPayNotifyWx(imei, id, deviceId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setWxPay1((BaseModel) model);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
