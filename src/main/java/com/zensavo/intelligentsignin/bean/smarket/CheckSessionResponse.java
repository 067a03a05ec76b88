/*
 * Session-check response: the inherited envelope fields plus a single body object, null until
 * setBody is called.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class CheckSessionResponse extends BaseResponse {

    private CheckSessionResponseBody body;

    public CheckSessionResponseBody getBody() {
        return body;
    }

    public void setBody(CheckSessionResponseBody body) {
        this.body = body;
    }
}
