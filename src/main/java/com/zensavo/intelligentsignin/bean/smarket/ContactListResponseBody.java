package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 联系人列表响应体。
 */
public class ContactListResponseBody {

    private int result;// 0 成功
    private String desc;
    private ContactListResponseBodyContent content;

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

    public ContactListResponseBodyContent getContent() {
        return content;
    }

    public void setContent(ContactListResponseBodyContent content) {
        this.content = content;
    }
}
