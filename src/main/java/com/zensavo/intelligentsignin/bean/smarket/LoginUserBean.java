/*
 * Holds the logged-in user. convertLoginUserBean fills the four values the server sends, and the
 * login caller sets the account and password afterwards, so a freshly converted bean has null ac
 * and pw until that caller fills them.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import com.alibaba.fastjson.JSONObject;

/**
 * 登录用户信息，以 JSON 形式保存在 Session 中。ac 和 pw 不来自服务端，由登录调用方填写。
 */
public class LoginUserBean {

    private String ac;// 账号
    private String pw;// 密码
    private String session;
    private String tenantId;
    private String userId;
    private String mobile;

    /**
     * Copies the session, tenantId, userId and mobile of the login content. A null content gives
     * null.
     */
    public static LoginUserBean convertLoginUserBean(JSONObject content) {
        // Callers must check the result, because a login response without content yields no bean
        // at all.
        if (content == null) {
            return null;
        }
        LoginUserBean loginUserBean = new LoginUserBean();
        // fastjson's getString gives null for a missing key and turns a non-string value into its
        // text, so an absent key leaves that field null instead of failing.
        loginUserBean.setSession(content.getString("session"));
        loginUserBean.setTenantId(content.getString("tenantId"));
        loginUserBean.setUserId(content.getString("userId"));
        loginUserBean.setMobile(content.getString("mobile"));
        return loginUserBean;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
