package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

/**
 * 自定义字段响应体。content is the list of fields.
 */
public class CustomFieldsResponseBody {

    private int result;// 0 成功
    private String desc;
    private List<CustomField> content;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<CustomField> getContent() {
        return content;
    }

    public void setContent(List<CustomField> content) {
        this.content = content;
    }
}
