/*
 * Extends BaseResponse with a nested DeviceInfoData that holds a seminar id, a device count and a
 * type string.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class DeviceInforResponse extends BaseResponse {
    /**
     * This is a non-static inner class, so code that creates it directly needs an enclosing
     * instance, as in response.new DeviceInfoData().
     */
    public class DeviceInfoData{
        private String SeminarId;
        /**
         * Reads 0 when never set.
         */
        private int DeviceCount;
        private String Type;
        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getDeviceCount() {
            return DeviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            DeviceCount = deviceCount;
        }

        public String getSeminarId() {
            return SeminarId;
        }

        public void setSeminarId(String seminarId) {
            SeminarId = seminarId;
        }


    }

    private DeviceInfoData data;

    public DeviceInfoData getData() {
        return data;
    }

    public void setData(DeviceInfoData data) {
        this.data = data;
    }

}
