package com.zensavo.intelligentsignin.bean.manager;

/**
 * 设备管理平台的通用响应 {code, message, data}. Subclasses add a typed data; code 0 means success.
 */
public class BaseResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
