/*
 * Receives the three payment steps: the order number in its server envelope, the Alipay order
 * string, and the WeChat Pay parameters in their envelope.
 */
package com.brarofen.wukonghf.activity.home.view;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.CertificationBean;
import com.brarofen.wukonghf.pay.mm.WechatModel;

public interface OrderPayView extends BaseView {
    void setOrderNum(BaseModel<CertificationBean> model);

    void setAlipay1(String orderStr);

    void setWxPay1(BaseModel<WechatModel> model);
}
