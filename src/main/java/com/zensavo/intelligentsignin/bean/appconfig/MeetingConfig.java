package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;

//会议配置
public class MeetingConfig implements Serializable {
    //返回设置
    public ConfigBack config_back = new ConfigBack();

    //人脸设置
    public ConfigFace config_face = new ConfigFace();

    //硬件调试
    public ConfigHard config_hard = new ConfigHard();

    //页面设置
    public ConfigNotice config_notice = new ConfigNotice();

    //检索设置
    public ConfigSearch config_search = new ConfigSearch();

    //安全设置
    public ConfigSecurity config_security = new ConfigSecurity();

    //会议设置
    public ConfigUserSign config_user_sign = new ConfigUserSign();

    //用户字段展示
    public ConfigUserDisplay config_user_display = new ConfigUserDisplay();
}
