package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;

/**
 * 安全设置配置
 */
public class ConfigSecurity implements Serializable {
    //是否在离线包中显示会员资料
    public int index_enable_show_member_data = 0;

    //姓名展示规则的cmbNameDisplay属性配置
    // 0.FullName   1.FirstNameOnly  2.LastNameOnly
    public int index_name_display = 0;

    //举例：138****0000
    //手机号码展示规则的cmbMobileDisplay属性配置, 是否脱敏   0.是   1.否
    public int index_mobile_display = 1;

    //证件号码展示规则的cmbIDDisplay属性配置, 是否脱敏      0.是   1.否
    public int index_id_card_number_display = 1;

    /**
     * 配置界面是否启用下载头像
     */
    public int index_enable_download_avatar = 1;

    /**
     * 配置界面是否显示人脸签到信息
     */
    public int index_enable_show_sign_point_information = 1;


}
