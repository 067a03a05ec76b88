package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 检查会话响应体。Only result is read; content stays as fastjson parsed it.
 */
public class CheckSessionResponseBody extends ResultBody<Object> {
}
