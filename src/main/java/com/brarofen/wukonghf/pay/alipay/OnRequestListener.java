package com.brarofen.wukonghf.pay.alipay;

/**
 * The answer of a payment, on the main thread. onError gets "6001" when the user cancelled an Alipay payment.
 */
public interface OnRequestListener {
    void onSuccess(String message);

    void onError(String message);
}
