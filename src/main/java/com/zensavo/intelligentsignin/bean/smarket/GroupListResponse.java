/*
 * Group-list response: the inherited envelope fields plus a body object, null until assigned.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class GroupListResponse  extends BaseResponse{

    private GroupListResponseBody body;

    public GroupListResponseBody getBody() {
        return body;
    }

    public void setBody(GroupListResponseBody body) {
        this.body = body;
    }
}
