package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 会议列表响应体。
 */
public class MeetingListResponseBody extends ResultBody<MeetingListResponseBodyContent> {
}
