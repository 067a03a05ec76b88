/*
 * Groups an access token, a SignPointConfig, a DBMeeting, a LoginUserBean and an APPConfig in one
 * object, so a ConfigCodeResponse can deliver them together. Each field is an independent
 * reference with its own getter and setter, and nothing links or validates them.
 */
package com.zensavo.intelligentsignin.bean.manager;

import com.zensavo.intelligentsignin.bean.appconfig.APPConfig;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.db.DBMeeting;

public class ConfigCodeResponseBody {
    /**
     * Every field starts null, so readers must handle any part the producer left unset.
     */
    private String accessToken;
    private SignPointConfig signPoints;
    private DBMeeting meeting;
    private LoginUserBean loginUserBean;
    private APPConfig appConfig;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public SignPointConfig getSignPoints() {
        return signPoints;
    }

    public void setSignPoints(SignPointConfig signPoints) {
        this.signPoints = signPoints;
    }

    public DBMeeting getMeeting() {
        return meeting;
    }

    public void setMeeting(DBMeeting meeting) {
        this.meeting = meeting;
    }

    public LoginUserBean getLoginUserBean() {
        return loginUserBean;
    }

    public void setLoginUserBean(LoginUserBean loginUserBean) {
        this.loginUserBean = loginUserBean;
    }

    public APPConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(APPConfig appConfig) {
        this.appConfig = appConfig;
    }
}
