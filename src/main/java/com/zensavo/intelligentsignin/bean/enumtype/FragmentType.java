package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * Members mix one back-stack action, PopBack, with the pages that can be switched to.
 */
public enum FragmentType {
    // 弹出栈顶
    PopBack,
    // 登录
    Login,
    // 配置码
    ConfigCode,
    // 选择会议
    ChooseMeeting,
    // 首页
    Home
}
