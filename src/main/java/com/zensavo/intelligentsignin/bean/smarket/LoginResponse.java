/*
 * Login response made of the inherited envelope fields and one body object, null until set.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class LoginResponse extends BaseResponse {

    private LoginResponseBody body;

    public LoginResponseBody getBody() {
        return body;
    }

    public void setBody(LoginResponseBody body) {
        this.body = body;
    }
}
