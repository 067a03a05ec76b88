package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * Presentation 数据传输类型 信号
 */
public enum PresentationType {
    // 人脸识别签到
    FACE,
    // 人脸识别签到-录入人脸页面
    FACE_COLLECT,
    // RFID签到
    RFID,
    // 摄像签到
    SELF_SEARCH,
    // 身份证签到-身份证页面
    ID_CARD,
    // IC卡签到
    IC_CARD,
    // 二维码签到
    QR,
    // 人脸识别单独模块 - 身份证签到
    ID_FACE,
    // 返回设备待机
    HOME,
    // 签到结果页面
    RESULT,
    // 主屏当前签到人员
    CURRENT_PARTICIPANT,
    // 主屏展示新的人员信息
    NEW_CURRENT_PARTICIPANT,
    // 广告暂停  切换Fragment
    PAUSE,
    // 广告播放  切换Fragment
    NORMAL,
    // 广告播放 隐藏Activity
    DISMISS,
    // 全局使用View 提示消息
    SHOW_MESSAGE
}
