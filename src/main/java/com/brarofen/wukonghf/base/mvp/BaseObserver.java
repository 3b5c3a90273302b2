/*
 * Base RxJava observer that turns each response or error into either onSuccess or onError(String)
 * for subclasses, and reports failures to the attached BaseView. onNext casts the value to
 * BaseModel and compares its code with CODE: matches go to onSuccess, others to view.onErrorCode.
 * onError(Throwable) maps exception types to status codes. onException then checks connectivity by
 * ping, replaces the code with NETWORK_ERROR when the ping fails, and hands the code to
 * onExceptions, which picks the text for onError(String). view may be null, and every call on it
 * is guarded.
 */
package com.brarofen.wukonghf.base.mvp;

import com.brarofen.wukonghf.base.ApiException;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.utils.NetWorkUtils;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 说明：观察者基类
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    /**
     * A BaseModel whose code equals this value counts as success.
     */
    public static final String CODE = BaseContent.code;//状态码
    protected BaseView view;

    /**
     * onError(Throwable) passes these codes to onException; NETWORK_ERROR replaces any of them
     * when the ping check fails.
     */
    public static final int NETWORK_ERROR = 1000;
    public static final int CONNECT_NOT_LOGIN = 1001;
    public static final int CONNECT_TIMEOUT = 1005;
    public static final int CONNECT_ERROR = 1006;
    public static final int BAD_NETWORK = 1007;
    public static final int PARSE_ERROR = 1008;
    public static final int OTHER_MESSAGE = 20000;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T value) {
        try {
            // Every emitted value must be a BaseModel; any other type throws ClassCastException,
            // which is caught below and reported through onError(String), as is any exception
            // thrown from onSuccess.
            BaseModel baseModel = (BaseModel) value;
            if (baseModel.getCode().equals(CODE)) {
                onSuccess(value);
            } else if (view != null) {
                view.onErrorCode(baseModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // HTTP错误
            onException(BAD_NETWORK, "");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            // 连接错误
            onException(CONNECT_ERROR, "");
        } else if (e instanceof InterruptedIOException) {
            // 连接超时
            onException(CONNECT_TIMEOUT, "");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // 解析错误
            onException(PARSE_ERROR, "");
            e.printStackTrace();
        } else if (e instanceof ApiException) {
            int errorCode = ((ApiException) e).getErrorCode();
            switch (errorCode) {
                // Example: code 1001 with the network reachable gives the view two onErrorCode
                // calls, one with the exception message and one with an empty message and code
                // "1001". onError(String) never fires, because onExceptions ignores
                // CONNECT_NOT_LOGIN.
                case 1001:
                    BaseModel baseModel = new BaseModel(((ApiException) e).getMessage(), errorCode + "");
                    if (view != null) {
                        view.onErrorCode(baseModel);
                    }
                    onException(CONNECT_NOT_LOGIN, "");
                    break;
                // The view first gets a model with the fixed load-error text; onException then
                // forwards the exception's own message, which reaches onError(String).
                case 10001:
                    BaseModel baseModels = new BaseModel("加载出错", errorCode + "");
                    if (view != null) {
                        view.onErrorCode(baseModels);
                    }
                    onException(10001, ((ApiException) e).getMessage());
                    break;
                // Unlisted codes report the message through onError(String) as OTHER_MESSAGE,
                // while the view receives the original error code.
                default:
                    onException(OTHER_MESSAGE, ((ApiException) e).getMessage());
                    if (view != null) {
                        view.onErrorCode(new BaseModel(((ApiException) e).getMessage(), errorCode + ""));
                    }
                    break;
            }
        } else {
            // Exceptions that match no branch report their toString text; a null throwable gets a
            // fixed unknown-error text.
            if (e != null) {
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
    }


    /**
     * Example: a timeout while offline enters as CONNECT_TIMEOUT, but the failed ping rewrites the
     * code to "1000", so the subclass sees the network-unavailable text. parseInt is safe because
     * the code is always built from an int here.
     */
    private void onException(int unknownError, String message) {

        BaseModel baseModel = new BaseModel(message, unknownError + "");
        if (!NetWorkUtils.isAvailableByPing()) {
            baseModel.setCode("1000");
            baseModel.setMsg("网络不可用，请检查网络连接！");
        }
        onExceptions(Integer.parseInt(baseModel.getCode()), baseModel.getMsg());
        if (view != null) {
            view.onErrorCode(baseModel);
        }
    }

    /**
     * Maps a code to the text for onError(String). CONNECT_NOT_LOGIN and unknown codes produce no
     * call, while 10001 and OTHER_MESSAGE pass msg through unchanged.
     */
    private void onExceptions(int code, String msg) {
        switch (code) {
            case CONNECT_ERROR://1006
                onError("连接错误");
                break;
            case CONNECT_TIMEOUT://1005
                onError("连接超时");
                break;
            case BAD_NETWORK://1007
                onError("网络超时");
                break;
            case PARSE_ERROR://1008
                onError("数据解析失败");
                break;
            case CONNECT_NOT_LOGIN:
                break;
            case NETWORK_ERROR:
                onError("网络不可用，请检查网络连接！");
                break;
            case 10001:
                onError(msg);
                break;
            case OTHER_MESSAGE:
                onError(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Called from failed onNext handling and from onExceptions with readable text.
     */
    public abstract void onError(String msg);

    /**
     * Called only when the BaseModel's code equals CODE, with the original value.
     */
    public abstract void onSuccess(T o);

}
