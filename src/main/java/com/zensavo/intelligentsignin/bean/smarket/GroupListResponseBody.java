package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 签到点分组响应体。content is {result:[ContentGroup]}.
 */
public class GroupListResponseBody extends ResultBody<GroupListResponseBodyContent> {
}
