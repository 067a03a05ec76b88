/*
 * Reacts to USB attach and detach broadcasts. When the device in the intent reports the product
 * name "HID Gadget", attach starts the ISVboxManager singleton with the application context and
 * detach shuts it down. Broadcasts without a device extra are ignored.
 */
package com.zensavo.intelligentsignin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.util.device.ISVboxManager;

/**
 * 监听USB设备
 */

public class USBBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (usbDevice != null){
            // getProductName can return null; calling equals on the literal keeps a null name from
            // throwing.
            String name=usbDevice.getProductName();
            // Logged directly through Log.e, so it appears whatever LogUtil's debug flag is.
            Log.e("USBBroadcastReceiver", "--- 接收到广播， action: "+action);
            if(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)){
                if("HID Gadget".equals(name)){//表示ISVbox设备
                    ISVboxManager.getInstance().init(MainApplication.getInstance());
                }
            }else if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)){
                if("HID Gadget".equals(name)){//表示ISVbox设备
                    ISVboxManager.getInstance().destroy();
                }
            }
        }
    }
}
