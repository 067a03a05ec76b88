package com.zensavo.intelligentsignin.bean.manager;

/**
 * 通用响应，只看请求是否到达。Only the envelope of BaseResponse is kept.
 */
public class CurrencyResponse extends BaseResponse {
}
