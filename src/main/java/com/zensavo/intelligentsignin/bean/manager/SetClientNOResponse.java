package com.zensavo.intelligentsignin.bean.manager;

/**
 * data is true when the number was accepted; message tells why when it was not.
 */
public class SetClientNOResponse extends BaseResponse {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
