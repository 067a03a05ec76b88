package com.zensavo.intelligentsignin.bean.smarket;

import com.alibaba.fastjson.JSONObject;

/**
 * 登录响应体。content is read through LoginUserBean.convertLoginUserBean.
 */
public class LoginResponseBody {

    private int result;// 0 成功
    private String desc;
    private JSONObject content;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }
}
