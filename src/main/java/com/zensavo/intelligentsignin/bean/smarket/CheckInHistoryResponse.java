/*
 * Adds one body object to the inherited envelope fields; body is null until setBody is called.
 */
package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 获取签到历史记录响应体
 */
public class CheckInHistoryResponse extends BaseResponse {
    private CheckInHistoryBody body;

    public CheckInHistoryBody getBody() {
        return body;
    }

    public void setBody(CheckInHistoryBody body) {
        this.body = body;
    }
}
