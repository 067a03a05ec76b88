package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 上传图片响应体。content stays as fastjson parsed it.
 */
public class UploadImageResponseBody {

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
