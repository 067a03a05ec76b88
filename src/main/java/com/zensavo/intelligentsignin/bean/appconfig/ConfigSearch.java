/*
 * Search settings for a meeting: whether to show the selected participant, manual search, which
 * local fields are searchable, the blank-search key and range, the self-service device code, and
 * the self sign-in query buttons.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;

/**
 * 检索设置
 */
public class ConfigSearch implements Serializable {
    /********************基础设置**************************/
    //是否启用 显示当前选择人员  默认不开启
    public int index_enable_show_current_select_participant = 0;

    /********************扫码页***************************/
    //1.人工录入检索签到 2.关闭
    public int index_man_search_sign = 0;
    /********************人员检索***************************/
    /**
     * 本地检索
     */
    public int index_search_name_status = 0;
    public int index_search_phone_status = 0;
    public int index_search_company_status = 0;
    public int index_search_email_status = 0;
    public int index_search_id_card_status = 0;

    /**
     * 空白检索 开关(关闭，开启) 单选框
     * String_空白检索-关键字
     * String_空白检索-起始值
     * String_空白检索-结束值
     */
    public int index_allograph_search = 0;
    /**
     * The blank-search range is kept as text, with start and end both "0" by default.
     */
    public String string_blank_search_key = "嘉宾";
    public String string_blank_search_start = "0";
    public String string_blank_search_end = "0";

    /********************自助页***************************/
    //自助签到代号
    public String string_device_code = "";

    //自助签到，查询签到按钮
    public int index_self_sign = 1;
    /**
     * Per-field self sign-in query switches, all on (1) by default, like index_self_sign.
     */
    public int index_self_sign_mobile = 1;
    public int index_self_sign_email = 1;
    public int index_self_sign_id = 1;
    public int index_self_sign_id_card = 1;

}
