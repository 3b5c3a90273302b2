package com.brarofen.wukonghf.activity.order.view;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.OrderListBean;
import com.brarofen.wukonghf.pay.mm.WechatModel;

import java.util.List;

/** Page 1 answers go to setOrderList1 / setOrderListError, later pages to setOrderList2 / setOrderListError2. */
public interface OrderChildView extends BaseView {
    void setOrderList1(BaseModel<List<OrderListBean>> model);

    void setOrderList2(BaseModel<List<OrderListBean>> model);

    void setOrderListError(String msg);

    void setOrderListError2(String msg);

    void setCancelSuccess(int position);

    void setAlipay(String orderStr, int position);

    void setWxPay(BaseModel<WechatModel> model, int position);
}
