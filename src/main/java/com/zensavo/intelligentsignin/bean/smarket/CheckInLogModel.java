/*
 * Pairs a device sync status with a check-in request so both travel as one object; either one may
 * be null.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import com.zensavo.intelligentsignin.bean.manager.SyncDeviceStatus;

public class CheckInLogModel {
    /**
     * 远程同步用户消息实体类
     */
    private SyncDeviceStatus syncSignStatus;

    /**
     * 签到请求实体类
     */
    private CreateCheckInRequest createCheckInRequest;


    /**
     * The accessors use the name MqttSyncSignStatus while the field is syncSignStatus, so
     * bean-style readers see mqttSyncSignStatus as the property name.
     */
    public SyncDeviceStatus getMqttSyncSignStatus() {
        return syncSignStatus;
    }

    public void setMqttSyncSignStatus(SyncDeviceStatus syncSignStatus) {
        this.syncSignStatus = syncSignStatus;
    }

    public CreateCheckInRequest getCreateCheckInRequest() {
        return createCheckInRequest;
    }

    public void setCreateCheckInRequest(CreateCheckInRequest createCheckInRequest) {
        this.createCheckInRequest = createCheckInRequest;
    }
}
