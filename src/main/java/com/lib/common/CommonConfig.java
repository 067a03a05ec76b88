package com.lib.common;

/**
 * 公共配置，进程内共享，可修改
 */
public class CommonConfig {

    // 应用类型 0：一体机（双屏） 1：门禁（单屏）
    public static int APP_TYPE = 0;

    // 识别服务状态，由 PresentationService 切换页面时设置
    public static int IS_SERVICE = 0;

    // 相机分辨率
    public static int cameraWidth;
    public static int cameraHeight;

    // 人脸服务器默认地址
    public static String HUAWEI_FACE_BASE_URL_FOR_FACE = "https://face.example";
}
