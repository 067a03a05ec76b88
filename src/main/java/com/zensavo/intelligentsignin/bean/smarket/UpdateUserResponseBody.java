package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 修改联系人响应体。content is not read.
 */
public class UpdateUserResponseBody extends ResultBody<Object> {
}
