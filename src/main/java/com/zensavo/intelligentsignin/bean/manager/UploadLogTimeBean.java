/*
 * Start and end of a log-upload range, kept as plain strings; nothing here parses them or checks
 * their order.
 */
package com.zensavo.intelligentsignin.bean.manager;

/**
 * 上传日志命令的时间范围，as the portal sends it in the command content.
 */
public class UploadLogTimeBean {

    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
