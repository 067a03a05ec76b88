/*
 * Response to a user-info update: the inherited envelope fields plus one body, null until set.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class UpdateUserInforResponse extends BaseResponse {

    private UpdateUserResponseBody body;

    public UpdateUserResponseBody getBody() {
        return body;
    }

    public void setBody(UpdateUserResponseBody body) {
        this.body = body;
    }
}
