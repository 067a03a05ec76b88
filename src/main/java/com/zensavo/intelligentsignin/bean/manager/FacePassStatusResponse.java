package com.zensavo.intelligentsignin.bean.manager;

/**
 * 人脸通行状态。Only the envelope of BaseResponse is kept.
 */
public class FacePassStatusResponse extends BaseResponse {
}
