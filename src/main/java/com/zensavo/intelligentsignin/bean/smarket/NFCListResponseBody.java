package com.zensavo.intelligentsignin.bean.smarket;

/**
 * nfc白卡列表响应体。content stays as fastjson parsed it.
 */
public class NFCListResponseBody extends ResultBody<Object> {
}
