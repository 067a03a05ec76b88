package com.zensavo.intelligentsignin.bean.smarket;

/**
 * The event platform's response body: {"result":0,"desc":"…","content":…}; each response names its own
 * body class with the type of its content.
 */
public class ResultBody<T> {

    private int result;// 0 成功
    private String desc;
    private T content;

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

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
