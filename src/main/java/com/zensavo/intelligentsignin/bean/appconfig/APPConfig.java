package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//总基类
public class APPConfig implements Serializable {
    //当前会议（只是ID）
    public String current_select_meeting_id = "0";
    //当前会议配置的列表
    public Map<String, MeetingConfig> meeting_config = new HashMap<>();

}
