/*
 * View callbacks for paying a balance. They deliver either the price tiers or a message when those
 * fail to load, then either the Alipay order string or the WeChat pay parameters to pay with.
 */
package com.brarofen.wukonghf.activity.order.view;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.PriceListBean;
import com.brarofen.wukonghf.pay.mm.WechatModel;

import java.util.List;

public interface PayBalanceView extends BaseView {
    void setPriceList(List<PriceListBean> data);

    void setPriceError(String priceError);

    void setAlipay(String result);

    void setWxPay(BaseModel<WechatModel> model);
}
