package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 上传图片响应体。content stays as fastjson parsed it.
 */
public class UploadImageResponseBody extends ResultBody<Object> {
}
