/*
 * Receives WeChat payment responses through a WXCallbackActivity subclass, passes each non-null
 * response's error code to WechatPay.getInstance(), then closes itself.
 */
package com.seldetix.recovery.wxapi;

import android.os.Bundle;

import com.brarofen.wukonghf.pay.mm.WechatPay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp resp) {

        // A null response is ignored and the activity stays open.
        if (resp != null) {
            WechatPay.getInstance().onResp(resp.errCode);
            finish();
        }
    }
}
