/*
 * Wraps an NFC-list body only; it does not extend BaseResponse, so no envelope fields come with
 * it.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public  class NFCListResponse {

    private NFCListResponseBody body;

    public NFCListResponseBody getBody() {
        return body;
    }

    public void setBody(NFCListResponseBody body) {
        this.body = body;
    }
}
