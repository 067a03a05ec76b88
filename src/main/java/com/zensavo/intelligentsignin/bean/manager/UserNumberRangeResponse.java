/*
 * Reply type shared by ManagerApi's getUserNumberRange, updateNumberRange and getMaxUserNumber:
 * the envelope plus a Data with a device code and three long numbers.
 */
package com.zensavo.intelligentsignin.bean.manager;

/**
 * 设备白卡号段。The numbers read 0 when not sent.
 */
public class UserNumberRangeResponse extends BaseResponse {

    public static class Data {
        private String deviceCode;
        /**
         * These are long fields, so values beyond the int range fit.
         */
        private long startNum;
        private long endNum;
        private long maxNumber;

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public long getStartNum() {
            return startNum;
        }

        public void setStartNum(long startNum) {
            this.startNum = startNum;
        }

        public long getEndNum() {
            return endNum;
        }

        public void setEndNum(long endNum) {
            this.endNum = endNum;
        }

        public long getMaxNumber() {
            return maxNumber;
        }

        public void setMaxNumber(long maxNumber) {
            this.maxNumber = maxNumber;
        }
    }

    /**
     * Null when the reply has no data member, a case callers must tell apart from a Data whose
     * numbers are 0.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
