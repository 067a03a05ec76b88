package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * 验证结果类型
 */
public enum ValidateResultType {
    // 签到成功
    SUCCESS,
    // 签到失败
    FAIL,
    // 重复签到
    REPEAT,
    // 警告
    WARN
}
