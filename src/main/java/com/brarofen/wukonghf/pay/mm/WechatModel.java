package com.brarofen.wukonghf.pay.mm;

/**
 * What a WeChat PayReq needs, as the server answers it.
 */
public class WechatModel {
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
