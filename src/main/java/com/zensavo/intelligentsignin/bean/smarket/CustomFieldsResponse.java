/*
 * Custom-fields response built from the inherited envelope fields and one body object; neither is
 * checked.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class CustomFieldsResponse extends BaseResponse {

    private CustomFieldsResponseBody body;

    public CustomFieldsResponseBody getBody() {
        return body;
    }

    public void setBody(CustomFieldsResponseBody body) {
        this.body = body;
    }
}
