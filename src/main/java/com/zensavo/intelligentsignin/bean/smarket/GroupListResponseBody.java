package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 签到点分组响应体。content is {result:[ContentGroup]}.
 */
public class GroupListResponseBody {

    private int result;// 0 成功
    private String desc;
    private GroupListResponseBodyContent content;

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

    public GroupListResponseBodyContent getContent() {
        return content;
    }

    public void setContent(GroupListResponseBodyContent content) {
        this.content = content;
    }
}
