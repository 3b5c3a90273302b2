/*
 * Holds a server answer that Gson fills: a string code, a message and a typed result. Success
 * means code equals BaseContent.code ("200") as a string, so compare with equals.
 */
package com.brarofen.wukonghf.base.mvp;

import java.io.Serializable;

/**
 * Every server answer: a code, a message and the result.
 */
public class BaseModel<T> implements Serializable {
    private String code;
    private String msg;
    private T result;

    public BaseModel() {
    }

    /**
     * Arguments come in the order msg then code, unlike the field order.
     */
    public BaseModel(String msg, String code) {
        this.msg = msg;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
