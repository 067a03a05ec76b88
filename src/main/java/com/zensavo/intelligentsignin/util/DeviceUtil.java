/*
 * Device-level helpers that go through the application singleton. They provide a device
 * identifier, set the system clock by running a shell command on a background thread, and read the
 * current Wi-Fi connection.
 */
package com.zensavo.intelligentsignin.util;

import android.app.ZysjSystemManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zensavo.intelligentsignin.MainApplication;

import java.io.File;
import java.util.UUID;

public class DeviceUtil {
    /**
     * 获取本机mac，无法获取时使用缓存的随机设备号
     */
    public static String getLocalMac() {
        // Uses the system service named "zysj" when it exists and lowercases its Ethernet MAC.
        ZysjSystemManager manager = (ZysjSystemManager) MainApplication.getInstance().getSystemService("zysj");
        String mac;
        if (manager != null) {
            mac = manager.ZYgetEthMacAddress().toLowerCase();
        } else {
            // Fallback identifier. A random UUID is created once and stored in device_id.txt in
            // the app cache, so later calls return it until that file is gone.
            mac = FileUtils.readTxtFile(MainApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "device_id.txt");
            if (TextUtils.isEmpty(mac)) {
                mac = UUID.randomUUID().toString();
                FileUtils.writeTxtFile(mac, MainApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "device_id.txt");
            }
        }
        return mac;
    }

    /**
     * 设置系统时间
     *
     * @param sysTime 2020-09-11 16:51:20
     */
    public static void setSysTime(final String sysTime) {
        // Runs on a new thread and returns at once; the caller receives no result or error.
        new Thread(new Runnable() {
            @Override
            public void run() {
        // 只允许数字和日期时间分隔符，防止拼入其他 shell 命令
        if (!TextUtils.isEmpty(sysTime) && sysTime.matches("[0-9 :-]+")) {
            String[] timeArray = sysTime.split(" ");
            if (timeArray.length == 2) {
                String[] date = timeArray[0].split("-");// 日期2020-09-11
                String[] time = timeArray[1].split(":");// 时间16:51:20
                if (date.length == 3 && time.length == 3) {
                    StringBuilder command = new StringBuilder();
                    // Reorders the fields into month, day, hour, minute, year, then "." and
                    // seconds, followed by " set".
                    command.append("date").append(" ")
                            .append(date[1])// 09
                            .append(date[2])// 11
                            .append(time[0])// 16
                            .append(time[1])// 51
                            .append(date[0])// 2020
                            .append(".")
                            .append(time[2])// 20
                            .append(" set");
                    ShellUtils.execCommand(command.toString(), true);
                }
            }
        }
            }
        }).start();
    }

    public static WifiInfo getWifiInfor(){
        // Returns the WifiManager's info for the current connection.
        WifiManager wifiManager = (WifiManager) MainApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }
}
