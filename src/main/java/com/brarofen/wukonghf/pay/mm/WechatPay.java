package com.brarofen.wukonghf.pay.mm;

import com.brarofen.wukonghf.pay.alipay.OnRequestListener;

/**
 * Keeps the listener of the WeChat payment under way until WXPayEntryActivity hands over its result.
 */
public class WechatPay {
    private static WechatPay instance;
    private OnRequestListener listener;

    public static synchronized WechatPay getInstance() {
        if (instance == null) {
            instance = new WechatPay();
        }
        return instance;
    }

    void setListener(OnRequestListener listener) {
        this.listener = listener;
    }

    /** errCode of the WeChat answer: 0 paid, -2 cancelled, anything else failed. */
    public void onResp(int errCode) {
        OnRequestListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        if (errCode == 0) {
            l.onSuccess("支付成功");
        } else if (errCode == -2) {
            l.onError("您已取消微信支付");
        } else {
            l.onError("微信支付失败");
        }
    }
}
