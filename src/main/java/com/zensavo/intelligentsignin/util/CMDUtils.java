/*
 * Dispatches remote commands received by the device to the app's helpers. The command name selects
 * a branch that restarts or powers off the device, wipes local data, posts EventBus events,
 * changes device settings, uploads logs or starts an upgrade download. Most branches run on the
 * calling thread. Only the data wipe moves its work to an RxJava io thread and comes back to the
 * main thread. Unknown command names are ignored.
 */
package com.zensavo.intelligentsignin.util;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvishew.xlog.XLog;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.CMDDeviceInfo;
import com.zensavo.intelligentsignin.bean.eventbustrans.ConfigCodeLoginEvent;
import com.zensavo.intelligentsignin.bean.eventbustrans.PresentationTransporter;
import com.zensavo.intelligentsignin.bean.manager.BaseResponse;
import com.zensavo.intelligentsignin.bean.manager.ShowMessageBean;
import com.zensavo.intelligentsignin.bean.manager.UploadLogTimeBean;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述                : 执行远程指令的工具类
 */
public class CMDUtils {
    /**
     * 执行云端指令，分发到各个类中去执行指令
     * @param cmd
     * @param content
     * @param taskId
     */
    public static void exeCmd(String cmd,String content,String taskId){
        XLog.e("执行远程指令：cmd："+cmd+" ，content："+content+"，taskId："+taskId);
        // A null cmd throws NullPointerException here, as any switch on a null String does.
        switch (cmd){
            case "reboot":
                ShellUtils.execCommand("reboot",true);
                break;
            case "shutdown":
                // Passing reboot -p powers the device off instead of restarting it; both power
                // commands pass true as the second argument to ShellUtils.
                ShellUtils.execCommand("reboot -p",true);
                break;
            case "restore":
                // The wipe runs off the main thread in this order: it sets the logout flag, clears
                // the session and resource files, closes the object store before deleting its
                // files, and clears application data last. The uninstall runs only after all of
                // these succeed.
                Observable.create(emitter -> {
                    Macro.IS_LOG_OUT = true;
                    new Session().deleteAll();
                    FileUtils.deleteFiles(AppUtils.getBaseResourcePath());
                    MainApplication.getInstance().getBoxStore().close();
                    MainApplication.getInstance().getBoxStore().deleteAllFiles();
                    DataCleanManager.cleanApplicationData(MainApplication.getInstance());
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    DialogHelper.dismissLoadingDialog();
                    AppUtils.uninstallApk();
                }, throwable -> {
                    DialogHelper.dismissLoadingDialog();
                    throwable.printStackTrace();
                    ShowUtils.toast(throwable.getMessage());
                });
                break;
            case "login":
                //遥控登录
                if(!TextUtils.isEmpty(content)){
                    ConfigCodeLoginEvent configCodeLoginEvent = new ConfigCodeLoginEvent(content);
                    configCodeLoginEvent.setTaskId(taskId);
                    configCodeLoginEvent.setRemoteLogin(true);
                    EventBus.getDefault().post(configCodeLoginEvent);
                }
                break;
            //设置返回页
            case "backPage":
                // Content must be a decimal integer, or parseInt throws NumberFormatException out
                // of exeCmd; the isDeviceService and slefSign branches below follow the same rule.
                AppUtils.updataBackPage(Integer.parseInt(content));
                break;
            //截屏
            case "Screenshot":
                AppUtils.takeScreenshot(taskId);
                break;
            //客户端上传日志
            case "deviceLogDownload":
                // Content is JSON holding a start and end date; the log files in that range are
                // zipped into a fixed log.zip path on external storage.
                UploadLogTimeBean uploadLogTimeBean = JSON.parseObject(content,UploadLogTimeBean.class);
                List<File> files = FileUtils.queryFilesByTime(MainApplication.logFilePath,uploadLogTimeBean.getStartDate(),uploadLogTimeBean.getEndDate());
                final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ExampleVendor" + File.separator + "log.zip");
                // A zip failure is only printed, and the upload is still attempted with whatever
                // file exists at that path.
                try {
                    ZipUtils.zipFiles(files,file,System.currentTimeMillis()+"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The zip is deleted after both success and failure, so no archive is kept once
                // the request finishes.
                APIManager.getInstance().uploadLog(taskId, AppUtils.getUniqueId(),file, new RequestBack<BaseResponse>() {
                    @Override
                    public void onRequestSuccess(BaseResponse data) {
                        FileUtils.deleteFileSafely(file);
                    }

                    @Override
                    public void onRequestFail(Throwable throwable) {
                        FileUtils.deleteFileSafely(file);
                    }
                });
                break;
            //修改设备名称
            case "upDeviceName":
                // Null or empty content becomes an empty name rather than null.
                AppUtils.upDeviceName(TextUtils.isEmpty(content)?"":content);
                break;
            //修改各类配置
            case "upDeviceInfo":
                // Each field of the JSON is applied on its own, so a partial payload changes only
                // the settings it carries; numeric fields still throw on non-numeric text.
                if(!TextUtils.isEmpty(content)){
                    CMDDeviceInfo cmdDeviceInfo = JSON.parseObject(content,CMDDeviceInfo.class);

                    if(cmdDeviceInfo!=null){
                        if(cmdDeviceInfo.getBackPage()!=null && !TextUtils.isEmpty(cmdDeviceInfo.getBackPage())){
                            AppUtils.updataBackPage(Integer.parseInt(cmdDeviceInfo.getBackPage()));
                        }
                        if (cmdDeviceInfo.getUpDeviceName()!=null){
                            // Unlike the other fields, the name is applied even when it is an
                            // empty string, which sets an empty name.
                            AppUtils.upDeviceName(TextUtils.isEmpty(cmdDeviceInfo.getUpDeviceName())?"":cmdDeviceInfo.getUpDeviceName());
                        }
                        if(cmdDeviceInfo.getIsDeviceService() != null && !TextUtils.isEmpty(cmdDeviceInfo.getIsDeviceService())){
                            AppUtils.isDeviceService(Integer.parseInt(cmdDeviceInfo.getIsDeviceService()));
                        }
                        if (cmdDeviceInfo.getSelfSign()!=null && !TextUtils.isEmpty(cmdDeviceInfo.getSelfSign())){
                            AppUtils.setSlefSign(Integer.parseInt(cmdDeviceInfo.getSelfSign()));
                        }
                        if (cmdDeviceInfo.getCamera() !=null && !TextUtils.isEmpty(cmdDeviceInfo.getCamera())){
                            // The flag is true only for the text 0; the rotation index is turned
                            // into degrees, so index 3 gives 270.
                            AppUtils.cameraSwitch("0".equals(cmdDeviceInfo.getCamera()),ConfigHelper.getInstance()
                                    .getConfigHard().index_camera_preview_rotation*90);
                        }
                        if (cmdDeviceInfo.getClientTime()!=null && !TextUtils.isEmpty(cmdDeviceInfo.getClientTime())){
                            AppUtils.changeTime(cmdDeviceInfo.getClientTime());
                        }

                    }
                }
                break;
            case "isDeviceService":
                AppUtils.isDeviceService(Integer.parseInt(content));
                break;
            case "slefSign":
                AppUtils.setSlefSign(Integer.parseInt(content));
                break;
            //远程升级
            case "deviceUpgrade":
                // The content is passed as the download source, and the timestamp gives each
                // upgrade its own APK file name.
                DownloadApkHelper.downloadAPK(MainActivity.mMainContext,content,"Sevent"+System.currentTimeMillis()+".apk");
                break;
            //展示消息提示
            case "showMsg":
                ShowMessageBean showMessageBean = JSON.parseObject(content, ShowMessageBean.class);
                // The parsed message is not shown here; it is posted as a presentation event for a
                // subscriber to display.
                EventBus.getDefault().post(new PresentationTransporter(PresentationType.SHOW_MESSAGE, showMessageBean));
                break;
            //注销
            case "logout":
                AppUtils.clearDataAndReStart();
                break;
            case "updateConfigCode":
                //更新配置文件
                ConfigHelper.getInstance().updateConfigCode(false, null, "");
                break;
            default:
                break;
        }
    }
}
