/*
 * Gathers a device's status report into one object for fastjson, mixing seminar and check-in
 * settings, device identity, resource figures and timing strings. Callers fill it through setters.
 * Fields annotated with JSONField keep their capitalized key names, while the rest take names
 * derived from their getters. Most values are strings, including the counts, so numbers must be
 * turned into text before they are set. No method here checks, combines or orders the values.
 */
package com.zensavo.intelligentsignin.bean.manager;

import com.alibaba.fastjson.annotation.JSONField;

public class SyncDeviceStatus {

    /**
     * The explicit name keeps the key as Type; without it, fastjson would use the lowercase type
     * derived from getType.
     */
    @JSONField(name = "Type")
    private int Type;
    @JSONField(name = "SeminarId")
    private String SeminarId;
    /**
     * This is the only field with an initializer, so every new instance starts with 1 here.
     */
    private int platform = 1;
    @JSONField(name = "CheckinType")
    private String CheckinType;
    @JSONField(name = "LoginType")
    private String LoginType;
    /**
     * This count is held as text, like SignPointCount and AllCount, so a count of 3 is set as the
     * string 3.
     */
    @JSONField(name = "CheckinCount")
    private String CheckinCount;
    @JSONField(name = "CheckinScenes")
    private String CheckinScenes;
    @JSONField(name = "SignPointCount")
    private String SignPointCount;

    @JSONField(name = "Alias")
    private String Alias;
    @JSONField(name = "ClientId")
    private String ClientId;
    @JSONField(name = "AssetCode")
    private String AssetCode;
    @JSONField(name = "ClientModel")
    private String ClientModel;
    @JSONField(name = "SignPointId")
    private String SignPointId;
    @JSONField(name = "VersionCode")
    private String VersionCode;
    @JSONField(name = "SystemStorageSpace")
    private String SystemStorageSpace;
    @JSONField(name = "AllCount")
    private String AllCount;
    /**
     * This is the last annotated field; from here on, keys come from getter names, so getSlefSign
     * gives slefSign and getIsDeviceService gives isDeviceService.
     */
    @JSONField(name = "MemoryUsage")
    private String MemoryUsage;
    /**
     * The derived key follows the getter spelling, so renaming getSlefSign changes the JSON key.
     */
    private String slefSign;
    /**
     * scene and deviceType are ints that default to 0, unlike the string fields below, which
     * default to null.
     */
    private int scene;
    private int deviceType;
    private String isDeviceService;
    private String backPage;
    /**
     * clientTime, startUpTime, lastUpgradeTime and autoRebootTime are plain strings, and no format
     * is imposed on them here.
     */
    private String clientTime;
    private String clientIp;
    private String clientMac;
    private String clientSn;
    private String softVersion;
    private String startUpTime;
    private String lastUpgradeTime;
    private String wifiDetail;
    private String autoRebootTime;

    /**
     * Each accessor pair below only stores or returns its field; the getter names also fix the
     * JSON keys of the unannotated fields.
     */
    public String getSeminarId() {
        return SeminarId;
    }

    public void setSeminarId(String seminarId) {
        SeminarId = seminarId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The value is a String, not a boolean, and the getter name makes its derived key
     * isDeviceService.
     */
    public String getIsDeviceService() {
        return isDeviceService;
    }

    public void setIsDeviceService(String isDeviceService) {
        this.isDeviceService = isDeviceService;
    }

    public String getBackPage() {
        return backPage;
    }

    public void setBackPage(String backPage) {
        this.backPage = backPage;
    }

    public String getSlefSign() {
        return slefSign;
    }

    public void setSlefSign(String slefSign) {
        this.slefSign = slefSign;
    }

    public String getMemoryUsage() {
        return MemoryUsage;
    }

    public void setMemoryUsage(String memoryUsage) {
        MemoryUsage = memoryUsage;
    }

    public String getSystemStorageSpace() {
        return SystemStorageSpace;
    }

    public void setSystemStorageSpace(String systemStorageSpace) {
        SystemStorageSpace = systemStorageSpace;
    }

    /**
     * Returns the text as stored; converting it to a number is left to the caller, which must
     * handle null or non-numeric text.
     */
    public String getAllCount() {
        return AllCount;
    }

    public void setAllCount(String allCount) {
        AllCount = allCount;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getCheckinType() {
        return CheckinType;
    }

    public void setCheckinType(String checkinType) {
        CheckinType = checkinType;
    }

    public String getCheckinScenes() {
        return CheckinScenes;
    }

    public void setCheckinScenes(String checkinScenes) {
        CheckinScenes = checkinScenes;
    }

    public String getCheckinCount() {
        return CheckinCount;
    }

    public void setCheckinCount(String checkinCount) {
        CheckinCount = checkinCount;
    }

    public String getSignPointId() {
        return SignPointId;
    }

    public void setSignPointId(String signPointId) {
        SignPointId = signPointId;
    }

    public String getAssetCode() {
        return AssetCode;
    }

    public void setAssetCode(String assetCode) {
        AssetCode = assetCode;
    }

    public String getClientModel() {
        return ClientModel;
    }

    public void setClientModel(String clientModel) {
        ClientModel = clientModel;
    }

    public String getLoginType() {
        return LoginType;
    }

    public void setLoginType(String loginType) {
        LoginType = loginType;
    }

    public String getSignPointCount() {
        return SignPointCount;
    }

    public void setSignPointCount(String signPointCount) {
        SignPointCount = signPointCount;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    /**
     * The IP, MAC and serial values are stored as given, with no format check on set.
     */
    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getClientMac() {
        return clientMac;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getClientTime() {
        return clientTime;
    }

    public void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }

    public String getStartUpTime() {
        return startUpTime;
    }

    public void setStartUpTime(String startUpTime) {
        this.startUpTime = startUpTime;
    }

    public String getLastUpgradeTime() {
        return lastUpgradeTime;
    }

    public void setLastUpgradeTime(String lastUpgradeTime) {
        this.lastUpgradeTime = lastUpgradeTime;
    }

    /**
     * Kept as one string, so any structure inside it must be encoded by the caller.
     */
    public String getWifiDetail() {
        return wifiDetail;
    }

    public void setWifiDetail(String wifiDetail) {
        this.wifiDetail = wifiDetail;
    }

    public String getAutoRebootTime() {
        return autoRebootTime;
    }

    public void setAutoRebootTime(String autoRebootTime) {
        this.autoRebootTime = autoRebootTime;
    }
}
