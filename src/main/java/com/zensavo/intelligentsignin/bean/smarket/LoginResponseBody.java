package com.zensavo.intelligentsignin.bean.smarket;

import com.alibaba.fastjson.JSONObject;

/**
 * 登录响应体。content is read through LoginUserBean.convertLoginUserBean.
 */
public class LoginResponseBody extends ResultBody<JSONObject> {
}
