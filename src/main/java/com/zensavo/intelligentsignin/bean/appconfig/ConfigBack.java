/*
 * Holds a meeting's return-behaviour and timing settings as preset indexes plus custom-text
 * fallbacks, and turns each chosen index into milliseconds. Each getter maps its index through a
 * switch to a fixed value; for the last index it parses the matching custom string instead. Any
 * unmatched index, or empty custom text, leaves the result at 0.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 返回设置
 * String_设置序号字段名称
 */
public class ConfigBack implements Serializable {
    /**
     * 1.不返回 2.退出 3.退回首页
     */
    public int index_sign_in_success_back_logic = 1;

    /**
     * 1.不显示 2.显示成功失败页面 3.显示全屏提示
     */
    public int index_display_result_page = 0;


    /**
     * 项目_[签到成功]_[退出]_时间
     * 0.2秒后自动返回 1.5秒后自动返回 2.10秒后自动返回 3.其他
     */
    public int index_sign_in_success_back_time = 3;
    //3.其他
    public String string_sign_in_success_back_custom_time = "2500";

    /**
     * 项目_[扫码验证]_等待_时间
     * 0.0.3秒 1.0.5秒 2.1秒 3.1.5秒 4.其他
     */
    public int index_validate_waitting_time = 4;
    //4.其他
    public String string_validate_success_waitting_custom_time = "2500";

    //验证时，提示关界面的间隔时间
    //1.300毫秒 2.500毫秒 3.1000毫秒 4.自定义配置
    public int index_validate_interval_time = 1;
    //4.自定义配置
    public String string_validate_interval_custom_time;

    /**
     * Result is in milliseconds. Presets 0..2 return 2000, 5000 and 10000. Index 3 parses the custom
     * string, so the default "2500" returns 2500. Any other index, or empty custom text, returns 0.
     */
    public int getSuccessBackTime() {
        int successBackTime = 0;
        switch (index_sign_in_success_back_time) {
            case 0:
                successBackTime = 2000;
                break;
            case 1:
                successBackTime = 5000;
                break;
            case 2:
                successBackTime = 10000;
                break;
            case 3:
                //3.其他
                if (!TextUtils.isEmpty(string_sign_in_success_back_custom_time)) {
                    // Integer.parseInt throws NumberFormatException on text that is not a whole
                    // number, such as "2.5", and this getter does not catch it.
                    successBackTime = Integer.parseInt(string_sign_in_success_back_custom_time);
                }
                break;
        }
        return successBackTime;
    }

    //验证后等待时间
    public int getWaittingTime() {
        // Presets 0..3 give 300, 500, 1000 and 1500 ms. Index 4, the default, parses the custom
        // text, so "2500" yields 2500. Other indexes, or empty custom text, yield 0; non-numeric
        // text throws from parseInt.
        int waittingTime = 0;
        switch (index_validate_waitting_time) {
            case 0:
                waittingTime = 300;
                break;
            case 1:
                waittingTime = 500;
                break;
            case 2:
                waittingTime = 1000;
                break;
            case 3:
                waittingTime = 1500;
                break;
            case 4:
                // 4.其他
                if (!TextUtils.isEmpty(string_validate_success_waitting_custom_time)) {
                    waittingTime = Integer.parseInt(string_validate_success_waitting_custom_time);
                }
                break;
        }
        return waittingTime;
    }

    public int getIntervalTime() {
        // Index 0 and any unlisted index yield 0, while 1..3 give 300, 500 and 1000 ms, so the
        // default index 1 yields 300. Index 4 parses the custom text, which starts null, so it
        // yields 0 until that text is set.
        int intervalTime = 0;
        switch (index_validate_interval_time) {
            case 0:
                break;
            case 1:
                intervalTime = 300;
                break;
            case 2:
                intervalTime = 500;
                break;
            case 3:
                intervalTime = 1000;
                break;
            case 4:
                //4.自定义配置
                if (!TextUtils.isEmpty(string_validate_interval_custom_time)) {
                    intervalTime = Integer.parseInt(string_validate_interval_custom_time);
                }
                break;
        }
        return intervalTime;
    }
}
