/*
 * Meeting-list response: the inherited envelope fields plus one body object that is null until
 * set.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class MeetingListResponse extends BaseResponse {

    private MeetingListResponseBody body;

    public MeetingListResponseBody getBody() {
        return body;
    }

    public void setBody(MeetingListResponseBody body) {
        this.body = body;
    }
}
