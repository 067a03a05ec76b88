package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 修改联系人响应体。content is not read.
 */
public class UpdateUserResponseBody {

    private int result;// 0 成功
    private String desc;
    private Object content;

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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
