package com.zensavo.intelligentsignin.db;

import java.util.List;
import java.util.stream.Collectors;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 会议表. seminarId is the store key, so there is one row per meeting. Also read by fastjson from
 * the meeting list items and the config-code response's meeting.
 */
@Entity
public class DBMeeting {
    @Id(assignable = true)
    private long seminarId;
    private String meetingName;
    private String location;
    /**
     * Times as the server sends them; DateUtils.formatVisitDate reformats them for display.
     */
    private String startTime;
    private String endTime;

    public long getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(long seminarId) {
        this.seminarId = seminarId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private static DBMeeting convertToMeetingDB(DBMeeting item) {
        DBMeeting dbMeeting = new DBMeeting();
        dbMeeting.setSeminarId(item.getSeminarId());
        dbMeeting.setMeetingName(item.getMeetingName());
        dbMeeting.setLocation(item.getLocation());
        dbMeeting.setStartTime(item.getStartTime());
        dbMeeting.setEndTime(item.getEndTime());
        return dbMeeting;
    }

    /**
     * Copies the meeting list items in input order, one output per item.
     */
    public static List<DBMeeting> convertToMeetingDBList(List<DBMeeting> items) {
        return items.stream().map(DBMeeting::convertToMeetingDB).collect(Collectors.toList());
    }
}
