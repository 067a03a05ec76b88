/*
 * Check-in creation response: envelope fields from BaseResponse plus one body, which stays null
 * until set.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class CreateCheckInResponse  extends BaseResponse {

    private CreateCheckInResponseBody body;

    public CreateCheckInResponseBody getBody() {
        return body;
    }

    public void setBody(CreateCheckInResponseBody body) {
        this.body = body;
    }
}
