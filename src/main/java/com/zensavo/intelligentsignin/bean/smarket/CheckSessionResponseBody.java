package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 检查会话响应体。Only result is read; content stays as fastjson parsed it.
 */
public class CheckSessionResponseBody {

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
