package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 签到历史响应体。
 */
public class CheckInHistoryBody extends ResultBody<CheckInHistoryBodyContent> {
}
