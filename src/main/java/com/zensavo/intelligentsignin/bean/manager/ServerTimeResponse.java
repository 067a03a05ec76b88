package com.zensavo.intelligentsignin.bean.manager;

/**
 * 服务器时间。Only the envelope of BaseResponse is kept.
 */
public class ServerTimeResponse extends BaseResponse {
}
