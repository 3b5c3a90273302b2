/*
 * Screen callbacks for loading state and errors; BaseObserver reports failures through
 * onErrorCode.
 */
package com.brarofen.wukonghf.base.mvp;

/**
 * 说明：View基类接口
 */
public interface BaseView {
    void showLoading();

    void showError(String msg);

    void hideLoading();

    void onErrorCode(BaseModel model);
}
