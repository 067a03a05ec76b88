/*
 * Extends BaseResponse with one data field holding a ConfigCodeResponseBody, which is null until
 * set.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class ConfigCodeResponse extends BaseResponse {

    private ConfigCodeResponseBody data;

    public ConfigCodeResponseBody getData() {
        return data;
    }

    public void setData(ConfigCodeResponseBody data) {
        this.data = data;
    }
}
