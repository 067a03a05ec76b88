package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 签到响应体。Success needs result 0 and desc "successful"; content is not read.
 */
public class CreateCheckInResponseBody extends ResultBody<Object> {
}
