/*
 * Sends a WeChat PayReq built from the server's pay parameters. If WeChat is missing, it reports
 * an error at once. Otherwise it stores the listener in WechatPay before sending. WechatPay.onResp
 * then delivers the result once and clears the listener.
 */
package com.brarofen.wukonghf.pay.mm;

import android.content.Context;

import com.brarofen.wukonghf.pay.alipay.OnRequestListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the server's pay parameters to the WeChat app; the answer arrives through WechatPay.
 */
public class WechatPayTools {

    public static void doWXPay(Context context, String appId, WechatModel model, OnRequestListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        // Fails at once with "未安装微信" without storing the listener.
        if (!api.isWXAppInstalled()) {
            listener.onError("未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.packageValue = model.packageValue;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        // Stored before sending so the answer can find the listener; a later payment replaces it.
        WechatPay.getInstance().setListener(listener);
        if (!api.sendReq(req)) {
            // When the request cannot be sent, errCode -1 takes the failure branch. It clears the
            // listener and calls onError with "微信支付失败".
            WechatPay.getInstance().onResp(-1);
        }
    }
}
