/*
 * Plain String constants, each with an m_ prefix, and nothing here reads or checks them. Each
 * value must match the keys used where customFields is filled and the field names the server form
 * takes. Changing a value changes both the lookup key and the submitted name at once, while
 * renaming a constant leaves both untouched.
 */
package com.zensavo.intelligentsignin.util;

/**
 * 参会人自定义字段（customFields 的键，也是提交到服务端的表单字段名）
 */
public class HuaWeiCustomField {

    // 卡号（二维码内容）
    public static final String CARD_NUMBER = "m_cardNumber";
    // 领卡人
    public static final String COLLAR_CARD_HOLDER = "m_collarCardHolder";
    // 制卡姓名
    public static final String CARD_NAME = "m_cardName";
    // 制卡公司
    public static final String CARD_COMPANY = "m_cardCompany";
    // 用户编号
    public static final String USER_NUMBER = "m_userNumber";
    // 角色
    public static final String ROLE_CODE = "m_roleCode";
    public static final String ROLE_NAME_CN = "m_roleNameCn";
    public static final String ROLE_NAME_EN = "m_roleNameEn";
    // 胸卡颜色
    public static final String BADGE_COLOR = "m_badgeColor";
    public static final String CNBG = "m_CNBG";
    // 角色类型
    public static final String BIG_ROLE_TYPE = "m_bigRoleType";
    public static final String ROLE_TYPE = "m_roleType";
    // 备注
    public static final String NOTE = "m_note";
    // 蓝牙
    public static final String BLUE_TOOTH = "m_blueTooth";
}
