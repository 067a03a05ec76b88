/*
 * Hardware settings for a meeting: printer choice and fonts, RFID power, voice, camera id and
 * rotation, a networked printer's address and template, and per-field print switches. An instance
 * initializer then sets two of these defaults according to the app type.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import com.lib.common.CommonConfig;

import java.io.Serializable;

/**
 * 硬件调试页面
 * string_       开头的为数字输入框
 * index_        开头的为单选框
 */
public class ConfigHard implements Serializable {

    //总别名（在打印机页面底部）
    public String string_alias = "";

    /*****************硬件调试-打印机*******************************/
    /****默认值0,1,-1,2,-1
     * 1.默认 2.佶奥固定模板（识读机） 3.不打印（自助签到机） 4.兄弟打印（安卓盒子）***/
    public int index_print_font_type = 1;
    //默认值为：0
    public String string_print_font_name = "0";
    //默认值为：0
    public String string_print_font_id = "0";
    /*****************硬件调试-标签*******************************/
    //RFID 发送power 1~30 ，会限制最大信号，控制距离
    public int string_rfid_power = 10;
    /*****************硬件调试-语音*******************************/
    //1.是 2.否
    public int index_enable_voice = 1;
    /*****************硬件调试-特殊设备*******************************/
    //1.是自家打印机  2.外接双联兄弟打印机
    public int index_printer_type = 1;
    //        设备功能：是否开启条码居中
    public int index_enable_text_center = 1;
    //        设备功能：是否开启批量打印
    public int index_enable_batch_print = 1;
    //2.永创 3.佶奥
    public int index_vbox_type = 1;
    //摄像头开启编号
    public int index_camera_id = 0;
    //默认旋转度数
    public int index_camera_preview_rotation = 0;
    //是否开启批量打印过程重复签到
    public int index_enable_batch_print_repeat_sign = 1;

    //兄弟打印IP地址
    public String string_brother_print_ip_address = "";
    //打印机模板
    public String string_brother_print_template_index = "1";
    //1.打印（默认） 2.不打印
    //字段设置 无     index_brother_print_template_field
    public int index_brother_print_template_field_name = 1;
    /**
     * Each of these field switches follows the rule above (1 = print, 2 = do not print), and all
     * of them start at 1.
     */
    public int index_brother_print_template_field_mobile = 1;
    public int index_brother_print_template_field_email = 1;
    public int index_brother_print_template_field_enterprise = 1;
    public int index_brother_print_template_field_department = 1;
    public int index_brother_print_template_field_position = 1;
    public int index_brother_print_template_field_contactid = 1;
    public int index_brother_print_template_field_qrcode = 1;
    public int index_brother_print_template_field_category = 1;


    {
        // Runs after the field initialisers, so it fixes the final defaults. App type 0 gives
        // preview rotation 0 and printer type 0; any other type gives 3 and 1. As a result, the
        // field's own default of 0 for rotation only holds for type 0.
        if (CommonConfig.APP_TYPE == 0) {
            index_camera_preview_rotation = 0;
            index_printer_type = 0;
        } else {
            index_camera_preview_rotation = 3;
            index_printer_type = 1;
        }
    }
}
