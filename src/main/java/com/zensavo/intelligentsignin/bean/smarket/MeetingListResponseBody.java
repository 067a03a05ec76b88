package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 会议列表响应体。
 */
public class MeetingListResponseBody {

    private int result;// 0 成功
    private String desc;
    private MeetingListResponseBodyContent content;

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

    public MeetingListResponseBodyContent getContent() {
        return content;
    }

    public void setContent(MeetingListResponseBodyContent content) {
        this.content = content;
    }
}
