/*
 * Wraps only a contact-list body; unlike the wrappers that extend BaseResponse, it carries no
 * envelope fields such as cmd or sess.
 */
package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 获取联系人列表返回的json串对应实体类
 */
public class ContactListResponse {

    private ContactListResponseBody body;

    public ContactListResponseBody getBody() {
        return body;
    }

    public void setBody(ContactListResponseBody body) {
        this.body = body;
    }

}
