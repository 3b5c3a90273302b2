package com.brarofen.wukonghf.activity.order.view;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.PriceListBean;
import com.brarofen.wukonghf.pay.mm.WechatModel;

import java.util.List;

public interface OpenVipView extends BaseView {
    void setList(List<PriceListBean> list);

    void setListError(String error);

    void setAliPay(String aliPayOrder);

    void setWxPay(BaseModel<WechatModel> model);
}
