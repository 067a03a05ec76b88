/*
 * Carries a scanned QR string plus a flag telling whether it arrived through a received broadcast;
 * the only constructor sets both, and setters can change them later.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

/**
 * 二维码扫码设备数据传输
 */
public class QRDeviceTrans {

    private String qrString;
    // 是否接收到广播
    private boolean isReceive;

    public QRDeviceTrans(String qrString, boolean isReceive) {
        this.qrString = qrString;
        this.isReceive = isReceive;
    }

    public String getQrString() {
        return qrString;
    }

    public void setQrString(String qrString) {
        this.qrString = qrString;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }
}
