/*
 * Static helpers for the device id, app version, memory and storage figures, and resource paths.
 * It also holds handlers for remote commands. Each handler either edits a ConfigHelper config
 * section and saves it, posts an EventBus event, or replies through APIManager.receiveCMD. The
 * config edits are skipped while the current meeting id is 0. clearDataAndReStart deletes data on
 * an IO thread, then schedules a relaunch and exits on the main thread.
 */
package com.zensavo.intelligentsignin.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import com.elvishew.xlog.XLog;
import com.lib.common.utils.RotateYUV;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.PresentationTransporter;
import com.zensavo.intelligentsignin.util.app.AppManager;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用、设备信息及远程指令的执行
 */
public class AppUtils {

    /**
     * Filled by the first getUniqueId call and never reset, so later calls in the same process
     * reuse it.
     */
    private static String mUniqueId;

    /**
     * 设备唯一编号：ANDROID_ID，取不到时用 DeviceUtil 的 mac / 缓存编号
     */
    public static String getUniqueId() {
        // An empty result is not kept as final: if ANDROID_ID and the MAC both come back empty,
        // the lookup runs again on the next call.
        if (TextUtils.isEmpty(mUniqueId)) {
            String id = Settings.Secure.getString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            mUniqueId = TextUtils.isEmpty(id) ? DeviceUtil.getLocalMac() : id;
        }
        return mUniqueId;
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有网络时为空字符串
     */
    public static String getIPAddress() {
        try {
            // Interfaces and addresses are checked in enumeration order, so with several networks
            // the first non-loopback IPv4 address wins; IPv6 addresses are skipped and any
            // exception leads to the empty string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 here, and the empty name below, stand for a failed package lookup.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否首次启动，首次调用返回 true 后记录
     */
    public static boolean isFirstStart(Context context) {
        // A missing key reads as true, and false is written at once, so only the first call
        // returns true until clearDataAndReStart wipes shared_prefs.
        SharedPreferences preferences = context.getSharedPreferences("app_start", Context.MODE_PRIVATE);
        boolean first = preferences.getBoolean("first_start", true);
        if (first) {
            // apply writes to disk later but updates the in-memory value at once, so a second call
            // in the same process already gets false.
            preferences.edit().putBoolean("first_start", false).apply();
        }
        return first;
    }

    /**
     * 是否平板（大屏）
     */
    public static boolean isPAD() {
        // The mask keeps only the size bits, so LARGE and XLARGE count as a pad while SMALL and
        // NORMAL do not.
        return (MainApplication.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 应用资源根目录，以分隔符结尾
     */
    public static String getBaseResourcePath() {
        // Only builds the path, giving <external>/Zensavo/Resource/; nothing is created.
        // clearDataAndReStart deletes this whole tree.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Zensavo"
                + File.separator + "Resource" + File.separator;
    }

    /**
     * 会议资源目录（不存在时创建），以分隔符结尾
     */
    public static String getMeetingResourcePath(long seminarId) {
        // For seminarId 12 this gives <base>MEETING_DIR_NAME/12/. mkdirs also creates the parents,
        // and the path is returned whatever mkdirs reports.
        String path = getBaseResourcePath() + Macro.MEETING_DIR_NAME + File.separator + seminarId + File.separator;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * 内存使用情况：已用/总量
     */
    public static String getMemorySize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Used memory is total minus available, so the text reads used/total, for example 3 GB/4
        // GB when 1 GB of 4 GB is free.
        return Formatter.formatFileSize(context, memoryInfo.totalMem - memoryInfo.availMem) + "/"
                + Formatter.formatFileSize(context, memoryInfo.totalMem);
    }

    /**
     * 存储空间：可用/总量
     *
     * @param type 0：内部存储 其他：外部存储
     */
    public static String getSystemSize(Context context, int type) {
        // Any nonzero type selects external storage. This text reads available/total, the reverse
        // order of getMemorySize's used/total.
        File dir = type == 0 ? Environment.getDataDirectory() : Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(dir.getPath());
        return Formatter.formatFileSize(context, statFs.getAvailableBytes()) + "/"
                + Formatter.formatFileSize(context, statFs.getTotalBytes());
    }

    /**
     * 卸载本应用
     */
    public static void uninstallApk() {
        Context context = MainApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + context.getPackageName()));
        // The context is the application, not an activity, so NEW_TASK is needed or startActivity
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置签到成功后的返回逻辑
     */
    public static void updataBackPage(int backPage) {
        // With meeting id 0 the value is dropped without saving.
        if (ConfigHelper.getInstance().getCurrentMeetingID() == 0) {
            return;
        }
        ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic = backPage;
        // Saved after the field is set, so the new value is what gets written.
        ConfigHelper.getInstance().saveConfig();
    }

    /**
     * 修改设备别名，同时写入 Zensavo/alias.txt
     */
    public static void upDeviceName(String name) {
        // The alias file is written even when the meeting id is 0; only the config copy depends on
        // a current meeting.
        FileUtils.writeTxtFile(name, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "Zensavo" + File.separator + Macro.ALIAS_FILE_NAME);
        if (ConfigHelper.getInstance().getCurrentMeetingID() == 0) {
            return;
        }
        ConfigHelper.getInstance().getConfigHard().string_alias = name;
        ConfigHelper.getInstance().saveConfig();
    }

    /**
     * 切换识别服务状态，与上报的 CommonConfig.IS_SERVICE 一致：1 暂停页面，0 开始服务（主页面）
     */
    public static void isDeviceService(int isService) {
        // Only 1 maps to PAUSE; every other value, not just 0, maps to HOME.
        EventBus.getDefault().post(new PresentationTransporter(isService == 1 ? PresentationType.PAUSE : PresentationType.HOME));
    }

    /**
     * 设置入场自动签到方式
     */
    public static void setSlefSign(int selfSign) {
        if (ConfigHelper.getInstance().getCurrentMeetingID() == 0) {
            return;
        }
        ConfigHelper.getInstance().getConfigUserSign().index_auto_sign = selfSign;
        ConfigHelper.getInstance().saveConfig();
    }

    /**
     * 截取当前页面，以 pageName（页面名）、pageImg（Base64 图片）回复指令
     */
    public static void takeScreenshot(String taskId) {
        // Views must be drawn on the main thread, so the capture is posted there whatever thread
        // calls this.
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = AppManager.getAppManager().currentActivity();
            String pageName = null;
            String pageImg = null;
            if (activity != null) {
                pageName = activity.getClass().getSimpleName();
                View view = activity.getWindow().getDecorView();
                // A view that has not been laid out has zero size and createBitmap would throw, so
                // then only the page name is sent. With no activity both values are null, but a
                // reply is still sent so the task gets an answer.
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    pageImg = RotateYUV.bitmapToBase64(bitmap);
                    // The bitmap is recycled once it is encoded, so its pixel memory is freed at
                    // once.
                    bitmap.recycle();
                }
            }
            APIManager.getInstance().receiveCMD(taskId, pageImg, pageName, null);
        });
    }

    /**
     * 开关二维码摄像头
     *
     * @param open     true：开启
     * @param rotation 预览旋转角度
     */
    public static void cameraSwitch(boolean open, int rotation) {
        XLog.e("摄像头：" + (open ? "开启" : "关闭") + "，旋转：" + rotation);
        if (ConfigHelper.getInstance().getCurrentMeetingID() == 0) {
            return;
        }
        // The mapping is inverted: open true stores 0 and false stores 1, so cameraSwitch(true,
        // 90) sets index_enable_qr_camera to 0.
        ConfigHelper.getInstance().getConfigUserSign().index_enable_qr_camera = open ? 0 : 1;
        ConfigHelper.getInstance().saveConfig();
    }

    /**
     * 修改系统时间
     *
     * @param time 2020-09-11 16:51:20
     */
    public static void changeTime(String time) {
        DeviceUtil.setSysTime(time);
    }

    /**
     * 注销：清除登录信息、资源文件、数据库和应用数据，然后重启应用
     */
    public static void clearDataAndReStart() {
        Context context = MainApplication.getInstance();
        Observable.create(emitter -> {
            Macro.IS_LOG_OUT = true;
            new Session().deleteAll();
            FileUtils.deleteFiles(getBaseResourcePath());
            // ObjectBox can delete a store's files only once the store is closed, so close must
            // come before deleteAllFiles.
            MainApplication.getInstance().getBoxStore().close();
            MainApplication.getInstance().getBoxStore().deleteAllFiles();
            // This also empties shared_prefs, so isFirstStart returns true again after the
            // restart.
            DataCleanManager.cleanApplicationData(context);
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            // 进程结束后由闹钟重新打开启动页
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // FLAG_CANCEL_CURRENT replaces any intent left from an earlier call.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The alarm is set before AppExit so it is already registered when the app exits;
                // it fires about one second later.
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
            }
            AppManager.getAppManager().AppExit();
        }, throwable -> {
            // An exception in any step ends here, so the relaunch and exit happen only after every
            // deletion has finished.
            throwable.printStackTrace();
            ShowUtils.toast(throwable.getMessage());
        });
    }
}
