/*
 * Face-recognition settings for a meeting: SDK choice, match thresholds, group name, liveness,
 * display and rotation flags, and service addresses whose defaults come from shared constants.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.util.Macro;

import java.io.Serializable;

//人脸设置 配置
public class ConfigFace implements Serializable {

    //1.默认系统自带人脸识别 2.其他SDK

    public int index_face_sdk = 1;
    //逼近度设置（服务器，百分比）
    public int number_face_search_threshold = 0;
    public int number_face_search_threshold_for_idcard = 0;
    //"人脸收集的专用组名"   备注：实际为数据库
    public String string_face_group_name = "";

    //启用活体检测
    public int index_face_enable_liveness = 1;
    //是否在人脸识别后显示信息
    public int index_face_enable_show_information = 1;
    //图像获取和上传的方向均以旋转角度表示
    public int index_detect_rotation = 0;
    public int index_upload_image_rotation = 0;

    //自定义地址（服务器）
    public String string_face_facepass_service_address = Macro.API_FACE_PASS;
    //活体检测阈值，取值范围[0, 100]
    public int number_face_facepass_liveness_threshold = 50;
    // 场景  0: 监控 1：门禁
    public int index_face_facepass_work_type = 0;


    //=============以下为百度人脸的参数=====================
    //主机地址（服务器）
    public String string_face_baidu_service_address = CommonConfig.HUAWEI_FACE_BASE_URL_FOR_FACE;
    //自定义地址（服务器）
    public String string_face_other_service_address = CommonConfig.HUAWEI_FACE_BASE_URL_FOR_FACE;

    {
        // Runs after the field initialisers, so it overrides the rotation defaults of 0. App type
        // 0 keeps both rotations at 0; any other type sets detection rotation to 3 and upload
        // rotation to 1.
        if (CommonConfig.APP_TYPE == 0) {
            index_detect_rotation = 0;
            index_upload_image_rotation = 0;
        } else {
            index_detect_rotation = 3;
            index_upload_image_rotation = 1;
        }
    }
}
