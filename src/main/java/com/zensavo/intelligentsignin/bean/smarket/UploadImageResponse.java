/*
 * Image-upload response: envelope fields from BaseResponse plus one body object, null until set.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class UploadImageResponse extends BaseResponse {

    private UploadImageResponseBody body;

    public UploadImageResponseBody getBody() {
        return body;
    }

    public void setBody(UploadImageResponseBody body) {
        this.body = body;
    }
}
