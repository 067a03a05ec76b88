package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 联系人列表响应体。
 */
public class ContactListResponseBody extends ResultBody<ContactListResponseBodyContent> {
}
