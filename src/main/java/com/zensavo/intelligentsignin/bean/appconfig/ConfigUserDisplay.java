/*
 * Holds the ordered list of user fields and how each one shows in the list, detail and result
 * views. The list is seeded with ten static fields whenever an instance is built.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户字段配置
 */
public class ConfigUserDisplay implements Serializable {

    /**
     * 除开自定义字段，均是静态
     * <p>
     * 用户字段设置
     * 顺序按照index_*字段查询到的顺序即可
     */
    public List<FieldDisplay> field_display;

    {
        // Each new instance starts with these ten static entries at indexes 0..9. Argument order
        // is index, key, label, then the detail, list and result flags; for example, mobile gets
        // detail 0, list 0 and result 1.
        field_display = new ArrayList<>();
        //静态字段
        field_display.add(new FieldDisplay(0, "name", "姓名", 0, 0, 0));
        field_display.add(new FieldDisplay(1, "contactId", "编号", 1, 1, 1));
        field_display.add(new FieldDisplay(2, "mobile", "手机号", 0, 0, 1));
        field_display.add(new FieldDisplay(3, "enterprise", "公司", 0, 0, 0));
        field_display.add(new FieldDisplay(4, "department", "部门", 0, 0, 1));
        field_display.add(new FieldDisplay(5, "position", "职位", 0, 0, 1));
        field_display.add(new FieldDisplay(6, "category", "类别", 1, 1, 1));
        field_display.add(new FieldDisplay(7, "openId", "OPEN_ID", 1, 1, 1));
        field_display.add(new FieldDisplay(8, "channel", "报名渠道", 1, 1, 1));
        field_display.add(new FieldDisplay(9, "avatar", "头像", 0, 0, 1));
    }
}
