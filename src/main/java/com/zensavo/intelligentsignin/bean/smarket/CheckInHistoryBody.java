package com.zensavo.intelligentsignin.bean.smarket;

/**
 * 签到历史响应体。
 */
public class CheckInHistoryBody {

    private int result;// 0 成功
    private String desc;
    private CheckInHistoryBodyContent content;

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

    public CheckInHistoryBodyContent getContent() {
        return content;
    }

    public void setContent(CheckInHistoryBodyContent content) {
        this.content = content;
    }
}
