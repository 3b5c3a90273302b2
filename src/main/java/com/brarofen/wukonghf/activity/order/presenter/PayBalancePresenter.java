package com.brarofen.wukonghf.activity.order.presenter;

import com.brarofen.wukonghf.activity.order.view.PayBalanceView;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.PriceListBean;

import java.util.List;

public class PayBalancePresenter extends BasePresenter<PayBalanceView> {

    public PayBalancePresenter(PayBalanceView view) {
        super(view);
    }

    /** The balance tiers. */
    public void getPayBalance() {
        addDisposable(apiServer.getPayBalance(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setPriceList(((BaseModel<List<PriceListBean>>) model).getResult());
            }

            @Override
            public void onError(String msg) {
                baseView.setPriceError(msg);
            }
        });
    }

    /** Creates the balance order of tier id and answers with the Alipay order string. */
    public void getPayNotify(int id, String payAgain, String title, String price) {
        addDisposable(apiServer.getBalanceAli(0, id, payAgain, title, price), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setAlipay((String) ((BaseModel<?>) model).getResult());
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /** Creates the balance order of tier id and answers with the WeChat pay parameters. */
    public void getPayNotifyWx(int id, String payAgain, String title, String price) {
        addDisposable(apiServer.getBalanceWx(1, id, payAgain, title, price), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setWxPay((BaseModel) model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
