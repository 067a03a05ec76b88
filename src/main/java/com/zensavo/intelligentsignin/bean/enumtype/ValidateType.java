package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * 验证类型
 */
public class ValidateType {
    // 二维码签到
    public static final int DEVICE_QR = 0;
    // 人脸识别签到
    public static final int DEVICE_FACE = 1;
    // 身份证签到
    public static final int DEVICE_ID_CARD = 2;
    // RFID签到
    public static final int DEVICE_RFID = 3;
    // IC卡签到
    public static final int DEVICE_IC_CARD = 4;
    // 身份证 人脸验证
    public static final int DEVICE_ID_FACE = 5;
    // 自助签到
    public static final int DEVICE_SELF_SEARCH = 6;
    // 自助签到 录入人脸
    public static final int DEVICE_FACE_COLLECTION = 7;
    // 身份证 辅助查询
    public static final int DEVICE_ASSIST_SEARCH = 8;

}
