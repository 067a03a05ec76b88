/*
 * Extends BaseResponse with a single AvailableNOData field, which is null until set.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class GetClientAvailableNOResponse extends BaseResponse {

    private AvailableNOData data;

    public AvailableNOData getData() {
        return data;
    }

    public void setData(AvailableNOData data) {
        this.data = data;
    }
}
