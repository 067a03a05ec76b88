package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * Tag for InteractiveB2F events; each type expects its payload in one of that class's value
 * fields, and the others stay null.
 */
public enum InteractiveType {
    // 初始化（获取当前可用的列表）
    Init,
    // 删除延时
    RemoveDelay,
    // 显示当前签到人员信息
    DisplayCurrentUserInformation,
    // 清空文本框
    SignSuccess,
    // 全选
    SelectAll,
    // 更改选择类型
    ChangeSelectType,
    // 显示全部签到人员信息
    ShowAllInformation,
    // RecycleView加载完成后 检查中远是否显示数量
    RecycleViewLoad,
    // SearchType改变
    SearchTypeChange,
    // 编辑文本框搜索内容改变
    EditSearchChange,
    EditNameChange,
    EditNameENChange,
    EditCompanyChange,
    // 搜索异步请求通知
    DoSearch,
    // 然后没有为空通知
    SearchNoResult,
    // 搜索结果不正确
    ResultIncorrect,
    // 编辑人员信息确认
    InformationEditConfirm,
    // 编辑人员信息关闭
    InformationEditClose,
    // 显示编辑人员信息弹窗
    ShowInformationEdit,
    ShowMemberList,
    ShowMemberTotalAndSelect
}
