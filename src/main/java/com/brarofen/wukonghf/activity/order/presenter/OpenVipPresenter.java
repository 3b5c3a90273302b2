package com.brarofen.wukonghf.activity.order.presenter;

import com.brarofen.wukonghf.activity.order.view.OpenVipView;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.PriceListBean;

import java.util.List;

public class OpenVipPresenter extends BasePresenter<OpenVipView> {

    public OpenVipPresenter(OpenVipView view) {
        super(view);
    }

    /** The price tiers of a product type. */
    public void getPrice(int type) {
        addDisposable(apiServer.getPrice(type), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.setList(((BaseModel<List<PriceListBean>>) model).getResult());
            }

            @Override
            public void onError(String msg) {
                baseView.setListError(msg);
            }
        });
    }

    /** Creates the VIP order; payWay 0 answers with the Alipay order string, 1 with the WeChat pay parameters. */
    public void getPay(int payWay, int priceId, int type, String phone, String channel, String brand, String model,
                       String osVersion, String phoneId, String qq, String verName) {
        BaseObserver observer = new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (payWay == 0) {
                    baseView.setAliPay((String) ((BaseModel<?>) o).getResult());
                } else {
                    baseView.setWxPay((BaseModel) o);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        };
        addDisposable(payWay == 0
                ? apiServer.getPayAli(payWay, priceId, type, phone, channel, brand, model, osVersion, phoneId, qq, verName)
                : apiServer.getPayWx(payWay, priceId, type, phone, channel, brand, model, osVersion, phoneId, qq, verName),
                observer);
    }
}
