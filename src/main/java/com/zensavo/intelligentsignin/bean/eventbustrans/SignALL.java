package com.zensavo.intelligentsignin.bean.eventbustrans;

/**
 * 签到所有
 */
public class SignALL {

}
