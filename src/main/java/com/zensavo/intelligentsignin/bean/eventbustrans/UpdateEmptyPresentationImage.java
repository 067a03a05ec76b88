package com.zensavo.intelligentsignin.bean.eventbustrans;

/**
 * 普通Fragment 更新Presentation 图片 和 视频
 */
public class UpdateEmptyPresentationImage {

}
