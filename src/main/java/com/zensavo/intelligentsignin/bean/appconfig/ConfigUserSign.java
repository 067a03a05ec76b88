package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议设置配置
 */
public class ConfigUserSign implements Serializable {
    //检入入口来源
    public int index_sign_count_origin = 1;
    //设备类型
    public int index_device_type = 1;
    //签到上限，0表示不开启上限，其他表示上限
    public int number_max_sign_count = 0;


    //1.一进一出 2.一进多出 3.其他

    public int index_work_type = 0;


    //多出时的算法规则
    //0.默认 1.+1 , 2.自增拓展字段, 3.累加
    public int index_out_type = 0;

    //方向 多出情况下，第一个出的算法规则  1.+1   2.自增
    public int index_first_out_device = 1;

    //1.入场自动执行签到 2.入场自动执行检入 3.入场自动执行检入签到
    public int index_auto_sign = 2;

    //备用卡自动签到
    public int index_enable_reserved_card = 0;

    //二维码-是否开启摄像头扫码
    public int index_enable_qr_camera = 1;

    //收录人脸
    public int index_collect_face = 1;

    /**
     * These two companion flags of index_collect_face both default to on (1).
     */
    public int index_collect_face_repeat = 1;
    public int index_collect_face_jump = 1;


    //辅助-真实反应签到所有者
    public int index_assist_sign_all = 0;
    //辅助-绑定蓝牙设备
    public int index_assist_bind_blue_tooth = 1;
    //辅助-管理员编辑用户
    public int index_assist_edit_user = 0;
    //辅助-打印
    public int index_assist_print = 1;
    //辅助-写卡
    public int index_assist_write_card = 1;
    public int index_assist_open = 0;

    /**
     * 1.关闭通道 2.清除网关 3.清除所有网关
     */
    public int index_gate_out_type = 0;

    /**
     * 当前配置，借用dbMeetingConfig中记录的配置类型序列【支持多配置共用】
     */
    public int index_current_config_type = 0;
    /**
     * 引用签到列表，可以重复使用
     */
    public List<Integer> list_device_orders = new ArrayList<>();

    {
        // Every new instance starts with one entry, 0. Java deserialization skips this block, so a
        // restored list keeps its stored entries and gains no extra 0.
        list_device_orders.add(0);
    }
}
