/*
 * A plain pair with no checks: fieldName and value are both nullable and are only ever set through
 * the setters.
 */
package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 修改联系人的一个字段。value 可以是文本或数字，按原类型写入 JSON。
 */
public class UpdateUserFormData {

    private String fieldName;
    private Object value;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
