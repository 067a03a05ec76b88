/*
 * Receives one recognition outcome: the face token together with its history record.
 */
package com.lib.common;

import com.lib.common.bean.RecognizeHistory;

/**
 * 人脸识别结果回调
 */
public interface FaceCallBackListener {

    void onResult(String faceToken, RecognizeHistory recognizeHistory);
}
