package com.brarofen.wukonghf.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: the order string goes to the Alipay SDK off the main thread; resultStatus 9000 is a payment,
 * any other status is handed to onError.
 */
public class AliPayTools {

    public static void aliPay(final Activity activity, final String orderInfo, final OnRequestListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            final String status = String.valueOf(result == null ? null : result.get("resultStatus"));
            handler.post(() -> {
                if ("9000".equals(status)) {
                    listener.onSuccess("支付成功");
                } else {
                    listener.onError(status);
                }
            });
        }).start();
    }
}
