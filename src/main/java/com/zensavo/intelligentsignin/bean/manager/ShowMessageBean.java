/*
 * Pairs a message string with an integer time value; when unset, the message is null and the time
 * is 0.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class ShowMessageBean {

    private String remoteMsg;
    private int remoteMsgTime;

    public String getRemoteMsg() {
        return remoteMsg;
    }

    public void setRemoteMsg(String remoteMsg) {
        this.remoteMsg = remoteMsg;
    }

    public int getRemoteMsgTime() {
        return remoteMsgTime;
    }

    public void setRemoteMsgTime(int remoteMsgTime) {
        this.remoteMsgTime = remoteMsgTime;
    }
}
