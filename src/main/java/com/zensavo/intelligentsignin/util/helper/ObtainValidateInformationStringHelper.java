/*
 * Drives the sign-in input devices and forwards one reading at a time to a single registered
 * listener. operateValidateDevice opens, resets or closes either the device of the current
 * validate type or each type in the user-sign device order list, as ConfigHelper's back logic
 * setting chooses. Opening or resetting arms a receive flag and closing clears it. Readings arrive
 * through onValidateStringGet or the FaceCallBackListener onResult callback, and each is forwarded
 * only while the flag is armed, which then clears it.
 */
package com.zensavo.intelligentsignin.util.helper;

import com.lib.common.FaceCallBackListener;
import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.util.device.ISIdentificationManager;

/**
 * 获取验证信息工具
 */
public class ObtainValidateInformationStringHelper implements FaceCallBackListener {

    /**
     * 获取ID号回调接口
     */
    public interface ObtainValidateInformationStringListener {

        void onValidateInformationStringGet(String information);

        void onValidateInformationStringGet(String information, RecognizeHistory recognizeHistory);

        void onIDCardResult(String name, String CardType);
    }

    private static ObtainValidateInformationStringHelper mObtainValidateInformation;
    /**
     * Only one listener is held. Closing the QR device clears it, while closing the card devices
     * leaves it set.
     */
    private ObtainValidateInformationStringListener mObtainValidateInformationStringListener;
    /**
     * Set when an ID or IC card reader is opened; close calls do nothing until then.
     */
    private ISIdentificationManager mISIdentificationManager;

    /**
     * Gate for forwarded readings: command 1 or 2 arms it, command 3 and each delivered reading
     * clear it, so at most one reading passes per arm.
     */
    private boolean mEnableReceive=false;

    public static ObtainValidateInformationStringHelper getInstance() {
        if (mObtainValidateInformation == null) {
            mObtainValidateInformation = new ObtainValidateInformationStringHelper();
        }
        return mObtainValidateInformation;
    }

    public void setObtainValidateInformation(ObtainValidateInformationStringListener mObtainValidateInformationStringListener) {
        this.mObtainValidateInformationStringListener = mObtainValidateInformationStringListener;
    }

    /**
     * 操作验证设备
     *
     * @param mCommand 1：打开 2：重置 3：关闭
     */
    public void operateValidateDevice(int mCommand) {
        // With back logic 0, only the current validate type from RecognizeViewChangeHelper is
        // driven, so -1 (none selected) does nothing. Any other value applies the command to each
        // type in list_device_orders.
        if(ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic==0){
            operateValidateDeviceByID(RecognizeViewChangeHelper.getInstance().getValidateType(),mCommand);
        }else{
            ConfigHelper.getInstance().getConfigUserSign().list_device_orders.forEach(mValidateType->{
                operateValidateDeviceByID(mValidateType,mCommand);
            });
        }
    }

    // 验证类型 0：二维码 2：身份证 3：RFID 4：IC卡
    private void operateValidateDeviceByID(Integer mValidateType,int mCommand){
        // Types other than 0, 2, 3 and 4, including -1 for "none selected", are ignored. A null
        // entry in list_device_orders throws on unboxing.
        switch (mValidateType) {
            case 0:
                // Commands other than 1, 2 and 3 leave both the device and the flag unchanged.
                switch (mCommand) {
                    case 1:
                        openQRValidateDevice();
                        mEnableReceive=true;
                        break;
                    case 2:
                        resetQRValidateDevice();
                        mEnableReceive=true;
                        break;
                    case 3:
                        closeQRValidateDevice();
                        mEnableReceive=false;
                        break;
                }
                break;
            case 2:
                switch (mCommand) {
                    case 1:
                        openIDCardValidateDevice();
                        mEnableReceive=true;
                        break;
                    case 2:
                        resetIDCardValidateDevice();
                        mEnableReceive=true;
                        break;
                    case 3:
                        closeIDCardValidateDevice();
                        mEnableReceive=false;
                        break;
                }
                break;
            case 3:
                // The RFID reader has no driver in this code: open and reset only arm receiving,
                // and close disarms it.
                mEnableReceive=mCommand!=3;
                break;
            case 4:
                switch (mCommand) {
                    case 1:
                        openICCardValidateDevice();
                        mEnableReceive=true;
                        break;
                    case 2:
                        resetICCardValidateDevice();
                        mEnableReceive=true;
                        break;
                    case 3:
                        closeICCardValidateDevice();
                        mEnableReceive=false;
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void openICCardValidateDevice(){
        mISIdentificationManager = ISIdentificationManager.getInstance();
        // When the ID card type (2) is also listed, the combined IC-and-ID mode is opened, so one
        // reader serves both types.
        if(ConfigHelper.getInstance().getConfigUserSign().list_device_orders.contains(2)){
            mISIdentificationManager.openReadICCardAndID();
        }else{
            mISIdentificationManager.openReadICCard();
        }
    }

    /**
     * Both card types close through the same manager close().
     */
    private void closeICCardValidateDevice(){
        if(mISIdentificationManager!=null){
            mISIdentificationManager.close();
        }
    }

    private void resetICCardValidateDevice(){

    }

    private void openIDCardValidateDevice(){
        mISIdentificationManager = ISIdentificationManager.getInstance();
        // When the IC card type (4) is also listed, the same combined mode as the IC opener is
        // chosen.
        if(ConfigHelper.getInstance().getConfigUserSign().list_device_orders.contains(4)){
            mISIdentificationManager.openReadICCardAndID();
        }else{
            mISIdentificationManager.open();
        }
    }

    private void closeIDCardValidateDevice(){
        if(mISIdentificationManager!=null){
            mISIdentificationManager.close();
        }
    }

    private void resetIDCardValidateDevice(){

    }

    private void openQRValidateDevice(){
        // index_vbox_type 0 takes the SDK route and any other value takes the keyboard route;
        // reset and close branch the same way.
        if(ConfigHelper.getInstance().getConfigHard().index_vbox_type==0){
            openQRSDK();
        }else{
            openORKeyboard();
        }
    }

    private void openQRSDK(){

    }

    private void openORKeyboard(){

    }

    private void resetQRValidateDevice(){
        if(ConfigHelper.getInstance().getConfigHard().index_vbox_type==0){
            resetQRSDK();
        }else{
            resetQRKeyboard();
        }
    }

    private void resetQRSDK(){

    }

    private void resetQRKeyboard(){

    }

    private void closeQRValidateDevice(){
        if(ConfigHelper.getInstance().getConfigHard().index_vbox_type==0){
            closeQRSDK();
        }else{
            closeQRKeyboard();
        }
        // Closing the QR device also drops the listener, so it must be registered again before
        // readings are forwarded.
        mObtainValidateInformationStringListener=null;
    }

    private void closeQRSDK(){

    }

    private void closeQRKeyboard(){

    }

    //接收验证信息并转交监听器
    public void onValidateStringGet(String IDStr) {
        // The flag is cleared before the listener runs, so a second reading that arrives before
        // the next open or reset is dropped.
        if (mObtainValidateInformationStringListener != null&&mEnableReceive) {
            mEnableReceive=false;
            mObtainValidateInformationStringListener.onValidateInformationStringGet(IDStr);
        }
    }

    @Override
    public void onResult(String qrCode, RecognizeHistory recognizeHistory) {
        // Face or QR results that come with a recognize history pass through the same one-shot
        // gate.
        if (mObtainValidateInformationStringListener != null&&mEnableReceive) {
            mEnableReceive=false;
            mObtainValidateInformationStringListener.onValidateInformationStringGet(qrCode,recognizeHistory);
        }
    }
}
