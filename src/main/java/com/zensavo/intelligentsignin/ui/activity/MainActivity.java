/*
 * Hosts the sign-in app's single activity: it sizes the screen, asks for storage access, then
 * initialises data, USB devices, the presentation service and a repeating sync timer before
 * choosing a starting fragment. Fragment switches and config-code logins arrive as EventBus events
 * and are handled on the main thread. While the home page is shown with a meeting selected, the
 * timer drains locally queued check-ins and offline requests to the server in small batches. The
 * hasEnterHomePage flag is shared state: it gates both the timer's upload branch and config-code
 * logins. Everything started here is torn down in onDestroy.
 */
package com.zensavo.intelligentsignin.ui.activity;

import static com.lib.common.CommonConfig.APP_TYPE;
import static com.lib.common.CommonConfig.cameraHeight;
import static com.lib.common.CommonConfig.cameraWidth;
import static com.zensavo.intelligentsignin.util.Macro.API_FACE_PASS;
import static com.zensavo.intelligentsignin.util.Macro.API_MANAGER;
import static com.zensavo.intelligentsignin.util.Macro.API_SMARKET;
import static com.zensavo.intelligentsignin.util.Macro.API_SMARKET_CONTENT;
import static com.zensavo.intelligentsignin.util.Macro.API_SMARKET_SDEB;
import static com.zensavo.intelligentsignin.util.Macro.IS_LOG_OUT;
import static com.zensavo.intelligentsignin.util.Macro.IS_SYNC_DIALOG_WORK;
import static com.zensavo.intelligentsignin.util.Macro.SYNC_TIME;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lib.common.NV21ToBitmap;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.ManagerApi;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.enumtype.FragmentType;
import com.zensavo.intelligentsignin.bean.enumtype.SyncType;
import com.zensavo.intelligentsignin.bean.eventbustrans.ChangeFragmentTrans;
import com.zensavo.intelligentsignin.bean.eventbustrans.ConfigCodeLoginEvent;
import com.zensavo.intelligentsignin.bean.manager.ConfigCodeResponse;
import com.zensavo.intelligentsignin.bean.manager.SetClientNOResponse;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInRequest;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserInforResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.db.DBMeetingDetail_;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn_;
import com.zensavo.intelligentsignin.db.DBOfflineRequest;
import com.zensavo.intelligentsignin.db.DBOfflineRequest_;
import com.zensavo.intelligentsignin.service.PresentationService;
import com.zensavo.intelligentsignin.ui.base.BaseActivity;
import com.zensavo.intelligentsignin.ui.fragment.main.ChooseMeetingFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.ConfigCodeFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.LoginFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.DateUtils;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.LightStatusBarUtils;
import com.zensavo.intelligentsignin.util.LocalDisplay;
import com.zensavo.intelligentsignin.util.PresentationConfigUtil;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.USBBroadcastReceiver;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.device.ISPrintManager;
import com.zensavo.intelligentsignin.util.device.ISVboxManager;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;
import com.zensavo.intelligentsignin.util.helper.SyncMeetingDataHelper;
import com.zensavo.intelligentsignin.view.ChooseSignPointDialog;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.LockDialog;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import qiu.niorgai.StatusBarCompat;

@RuntimePermissions
public class MainActivity extends BaseActivity {

    /**
     * Static handle to the live activity, used as the context for dialogs and settings intents;
     * set in onCreate and cleared in onDestroy, so it is null outside that window.
     */
    public static MainActivity mMainContext;

    /**
     * True only while HomeFragment is the intended page; the sync timer uploads offline data only
     * when it is set, and config-code logins are ignored while it is set.
     */
    private boolean hasEnterHomePage = false;

    private Intent mPresentationIntent;

    /**
     * Self-rescheduling sync task built in initData; it must exist before initApp posts it.
     */
    private Runnable mRunnable;

    /**
     * Created in initData on the main thread, so it runs mRunnable on the main looper; onDestroy
     * clears all its pending posts.
     */
    private Handler mTaskHandler;

    private Session mSession;

    /**
     * Registered only when a UsbManager is available, which is why onDestroy null-checks it before
     * unregistering.
     */
    private USBBroadcastReceiver mUSBBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        LocalDisplay.init(this);
        mEventBus.register(this);

        // Assigned before initScreen and the permission request, because the dialogs and the
        // overlay check below go through this static reference.
        mMainContext = this;
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.default_primary_color));
        LightStatusBarUtils.setLightStatusBar(this, true);

        initScreen();
        // The PermissionsDispatcher helper runs initApplication only after both storage
        // permissions are granted; a denial routes to StorageDenied, which closes the activity.
        MainActivityPermissionsDispatcher.initApplicationWithPermissionCheck(this, savedInstanceState);
    }

    /**
     * Feeds the screen size to both the recognition view helper and the presentation config so
     * they lay out against the same dimensions.
     */
    private void initScreen() {
        // 获取屏幕信息
        DisplayManager mDisplayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = mDisplayManager.getDisplays();
        // With exactly two displays the second one is measured; any other count falls back to the
        // default display's real size.
        if (displays.length == 2) {
            // 以副屏的物理分辨率为准，宽取较大值
            int screen_width = displays[1].getMode().getPhysicalWidth();
            int screen_height = displays[1].getMode().getPhysicalHeight();

            // The pair is passed larger value first, for example a 1080x1920 panel becomes
            // setScreenWH(1920, 1080); the single-display branch passes x and y as reported,
            // without reordering.
            if (screen_width > screen_height) {
                RecognizeViewHelper.getInstance().setScreenWH(screen_width, screen_height);
                PresentationConfigUtil.getInstance().setScreenWH(screen_width, screen_height);
            } else {
                RecognizeViewHelper.getInstance().setScreenWH(screen_height, screen_width);
                PresentationConfigUtil.getInstance().setScreenWH(screen_height, screen_width);
            }

        } else {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(point);

            RecognizeViewHelper.getInstance().setScreenWH(point.x, point.y);
            PresentationConfigUtil.getInstance().setScreenWH(point.x, point.y);
        }
    }

    /**
     * 申请存储权限成功后才进入应用
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void initApplication(@Nullable Bundle savedInstanceState) {
        // Order matters: initData creates mSession, mTaskHandler and mRunnable, which initApp and
        // the page choice below depend on.
        initData();
        initDevice();
        initApp();
        // On recreation the fragment manager restores its own fragments, so adding one again would
        // stack a duplicate; in that case hasEnterHomePage also keeps its false default until an
        // event or setEnterHomePage changes it.
        if (savedInstanceState == null) {
            if (mSession.getLoginUserInfor() != null) {
                // The default label is listed first but still only catches unmatched values, so
                // any unknown last page falls back to the login screen.
                switch (mSession.getLastPage()) {
                    default:
                        hasEnterHomePage = false;
                        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, LoginFragment.newInstance()).commit();
                        break;
                    case "home":
                        hasEnterHomePage = true;
                        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, HomeFragment.newInstance()).commit();
                        break;
                    case "choose_meeting":
                        hasEnterHomePage = false;
                        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, ChooseMeetingFragment.newInstance()).commit();
                        break;
                    // A locked session reopens on the home page with a lock dialog shown over it,
                    // so hasEnterHomePage is true just as for "home".
                    case "lock":
                        hasEnterHomePage = true;
                        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, HomeFragment.newInstance()).commit();
                        LockDialog lockDialog = new LockDialog(this, true);
                        lockDialog.show();
                        break;
                }
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, LoginFragment.newInstance()).commit();
            }
        }
    }


    /**
     * Explains the missing overlay permission and, on confirm, opens the system overlay settings
     * page for this package; both buttons only dismiss the dialog afterwards.
     */
    private void openCanDrawOverlays() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mMainContext);
        confirmDialog.setMessage("您尚未开启\"显示在其他应用的上层\"功能，无法开启识别服务，请开启该设置。");
        confirmDialog.setPositiveButton(R.string.confirm, v -> {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mMainContext.getPackageName())));
            confirmDialog.dismiss();
        });
        confirmDialog.setNegativeButton(R.string.cancel, v -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }


    private void initData() {
        NV21ToBitmap.getInstance().init(this);
        ConfigHelper.getInstance().initAPPConfig();
        // Clears the logout and sync-dialog flags so state left over from an earlier run cannot
        // block the timer's upload branch.
        IS_LOG_OUT = false;
        IS_SYNC_DIALOG_WORK = false;
        mSession = new Session();
        mTaskHandler = new Handler();
        // Records this launch's start time in milliseconds as a string.
        mSession.saveStartTime(String.valueOf(System.currentTimeMillis()));

        // Only on first start are the two working folders created under external storage; the
        // speech assets are copied only when either of the two expected files is absent.
        if (AppUtils.isFirstStart(this)) {
            File zensavo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Zensavo");
            if (!zensavo.exists()) {
                zensavo.mkdirs();
            }
            File sinoTTS = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SinoTTS");
            if (!sinoTTS.exists()) {
                sinoTTS.mkdirs();
            }
            File model = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SinoTTS" + File.separator + "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat");
            File text = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SinoTTS" + File.separator + "bd_etts_text.dat");
            if (!model.exists() || !text.exists()) {
                FileUtils.copyAssetsFilesToSD("SinoTTS", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SinoTTS");
            }
        }

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // A fresh helper is made on every tick, so no sync state carries between runs.
                SyncMeetingDataHelper dataHelper = new SyncMeetingDataHelper();
                // The upload branch needs all four conditions: the home page is shown, a meeting
                // is selected (id not 0), no sync dialog is active, and a user is logged in.
                if (hasEnterHomePage && ConfigHelper.getInstance().getCurrentMeetingID() != 0L && !IS_SYNC_DIALOG_WORK
                        && mSession.getLoginUserInfor() != null) {
                    // The offline uploads start only from the success callback of the session
                    // check, so they need a completed round trip; a failed check leaves the queues
                    // untouched until the next tick.
                    addDisposable(APIManager.getInstance().checkSession(mSession.getLoginUserInfor().getSession(), new RequestBack<Boolean>() {
                        @Override
                        public void onRequestSuccess(Boolean isSessionValid) {
                            requestOfflineCheckInData();
                            requestOfflineUpdateData();
                        }

                        @Override
                        public void onRequestFail(Throwable throwable) {
                        }
                    }));

                    //  闲时同步会议
                    dataHelper.init(ConfigHelper.getInstance().getCurrentMeetingID(), SyncType.SYNC_AUTO);
                } else {
                    //  同步设备数据，登录页一直轮询
                    dataHelper.init(0L, SyncType.SYNC_DEVICE_AUTO);
                }

                // Reposts itself, so the task repeats every SYNC_TIME until onDestroy removes the
                // handler's callbacks.
                mTaskHandler.postDelayed(this, SYNC_TIME);
            }
        };

        // Stores a timestamp under a key built from the version code only when none exists, so it
        // keeps the first launch time of each installed version.
        if (TextUtils.isEmpty(mSession.getStringData("version" + AppUtils.getVersionCode(this)))) {
            mSession.saveStringData("version" + AppUtils.getVersionCode(this), DateUtils.getTodayDateTime());
        }
    }

    private void initDevice() {
        // APP_TYPE 0 selects a 1280x720 camera resolution; every other value selects 640x480.
        if (APP_TYPE == 0) {
            // 相机分辨率
            cameraWidth = 1280;
            cameraHeight = 720;
        } else {
            cameraWidth = 640;
            cameraHeight = 480;
        }

        // 检查是否接入 HID Gadget 设备
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // A missing UsbManager skips both the device scan and the receiver registration.
        if (manager != null) {
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            boolean boxExist = false;
            if (deviceList != null) {
                Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
                while (deviceIterator.hasNext()) {
                    UsbDevice device = deviceIterator.next();
                    // Devices are matched by product name only; the first match stops the scan,
                    // and the box manager is initialised with the application context so it does
                    // not hold this activity.
                    if ("HID Gadget".equals(device.getProductName())) {
                        boxExist = true;
                        break;
                    }
                }

                if (boxExist) {
                    ISVboxManager.getInstance().init(MainApplication.getInstance());
                }
            }

            // Listens for later attach and detach events, since the scan above only sees devices
            // present at startup.
            mUSBBroadcastReceiver = new USBBroadcastReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            mIntentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            registerReceiver(mUSBBroadcastReceiver, mIntentFilter);
        }
    }

    /**
     * Without overlay permission only the prompt is shown: the presentation service, the sync
     * timer and the API address load are all skipped in this run.
     */
    private void initApp() {
        if (!Settings.canDrawOverlays(mMainContext)) {
            openCanDrawOverlays();
        } else {
            mPresentationIntent = new Intent(this, PresentationService.class);
            startService(mPresentationIntent);

            // 25 秒后开始定时同步
            mTaskHandler.postDelayed(mRunnable, SYNC_TIME);

            initAPI();
        }
    }

    /**
     * Replaces the shared API base addresses with values saved in the "API_PATH" preferences,
     * keeping each current value as the default when nothing is stored.
     */
    private void initAPI() {
        API_SMARKET = getSPValue("API_SMARKET");
        API_SMARKET_CONTENT = getSPValue("API_SMARKET_CONTENT");
        API_SMARKET_SDEB = getSPValue("API_SMARKET_SDEB");
        API_MANAGER = getSPValue("API_MANAGER");
        API_FACE_PASS = getSPValue("API_FACE_PASS");
    }

    private void replaceFragment(FragmentTransaction mFragmentTransaction, Fragment mFragment) {
        replaceFragment(mFragmentTransaction, mFragment, false);
    }

    /**
     * The four animations are enter, exit, pop-enter and pop-exit; only callers passing true make
     * the swap reversible with back.
     */
    private void replaceFragment(FragmentTransaction mFragmentTransaction, Fragment mFragment, boolean mAddToBackStack) {
        mFragmentTransaction.setCustomAnimations(R.anim.con_frag_in, R.anim.list_frag_out, R.anim.list_frag_in, R.anim.con_frag_out);
        mFragmentTransaction.replace(R.id.fragmentContainer, mFragment);
        if (mAddToBackStack) {
            mFragmentTransaction.addToBackStack(null);
        }
        // Commits even after the state has been saved, because EventBus can deliver a fragment
        // change at that point and a plain commit would throw.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * popBackStack is asynchronous, so each call here only queues one pop; with two entries, two
     * pops are queued and run before the replace committed after them.
     */
    private void clearBackStack() {
        int mCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int index = 0; index < mCount; index++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * 存储权限没被允许
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void StorageDenied() {
        // Without storage access the app cannot start, so the activity closes.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**通过代理方法处理权限回调*/
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Called on the main thread for every ChangeFragmentTrans posted on the activity's bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(ChangeFragmentTrans mTrans) {
        // The transaction is begun for all types, but the PopBack case never commits it and only
        // pops the stack.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (mTrans.getFragmentType()) {
            case Login:
                hasEnterHomePage = false;
                replaceFragment(mFragmentTransaction, LoginFragment.newInstance());
                break;
            case ConfigCode:
                hasEnterHomePage = false;
                // Config-code entry is the only page added to the back stack, so PopBack returns
                // from it to the page beneath.
                replaceFragment(mFragmentTransaction, ConfigCodeFragment.newInstance(), true);
                break;
            case ChooseMeeting:
                hasEnterHomePage = false;
                // The back stack is cleared first so a pending config-code entry cannot be popped
                // back over the meeting chooser.
                clearBackStack();
                replaceFragment(mFragmentTransaction, ChooseMeetingFragment.newInstance());
                break;
            case Home:
                hasEnterHomePage = true;
                replaceFragment(mFragmentTransaction, HomeFragment.newInstance());
                break;
            case PopBack:
                getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginConfigCodeMsg(ConfigCodeLoginEvent configCodeLoginEvent) {
        String mConfigCode = configCodeLoginEvent.getConfigCode();
        // A config-code login runs only when a code is present and the home page is not shown, so
        // a code arriving on the home page is dropped.
        if (!TextUtils.isEmpty(mConfigCode)) {
            if (!hasEnterHomePage) {
                configCodeLogin(mConfigCode, configCodeLoginEvent.isRemoteLogin());
            }
        }

        String taskID = configCodeLoginEvent.getTaskId();
        // A task id is acknowledged through receiveCMD whether or not a login was started above.
        if (!TextUtils.isEmpty(taskID)) {
            addDisposable(APIManager.getInstance().receiveCMD(taskID, null, null, null));
        }
    }

    /**
     * Validates the code with the server under a loading dialog, stores the returned session data,
     * then asks the user for a sign point.
     */
    private void configCodeLogin(String mConfigCode, boolean remoteLogin) {
        DialogHelper.showLoadingDialog(mMainContext);
        addDisposable(APIManager.getInstance().getConfigCodeInfo(mConfigCode, new RequestBack<ConfigCodeResponse>() {
            @Override
            public void onRequestSuccess(ConfigCodeResponse configCodeResponse) {
                DialogHelper.dismissLoadingDialog();
                // Only a non-null reply with code 0 is applied; any other reply just closes the
                // loading dialog without a message.
                if (configCodeResponse != null && configCodeResponse.getCode() == 0) {
                    mSession.saveLoginType(false);
                    mSession.saveConfigCode(mConfigCode);
                    // The stored user's ac field is filled with the mobile number before the user
                    // bean is saved.
                    configCodeResponse.getData().getLoginUserBean().setAc(configCodeResponse.getData().getLoginUserBean().getMobile());
                    mSession.saveLoginUserInfo(configCodeResponse.getData().getLoginUserBean());
                    mSession.saveManagerToken(configCodeResponse.getData().getAccessToken());

                    mSession.saveSignPointConfig(configCodeResponse.getData().getSignPoints());
                    ConfigHelper.getInstance().saveConfig(configCodeResponse.getData().getAppConfig());

                    if (configCodeResponse.getData().getMeeting() != null) {
                        // The meeting from the reply is written to the local ObjectBox store only
                        // when one is present.
                        MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class).put(configCodeResponse.getData().getMeeting());
                    }

                    // The meeting id arrives as a string in the app config and is parsed to a long
                    // before it is handed to the dialog.
                    showChooseSignPointDialog(Long.parseLong(configCodeResponse.getData().getAppConfig().current_select_meeting_id), remoteLogin);
                }

            }

            @Override
            public void onRequestFail(Throwable throwable) {
                ShowUtils.toast("配置码验证失败");
                DialogHelper.dismissLoadingDialog();
            }
        }));
    }

    /**
     * Handles the dialog's result codes: -1 and -2 only show a toast, 99999 completes the login,
     * and every other value does nothing.
     */
    private void showChooseSignPointDialog(long current_select_meeting_id, boolean remoteLogin) {
        ChooseSignPointDialog chooseSignPointDialog = new ChooseSignPointDialog(mMainContext, current_select_meeting_id, remoteLogin);
        chooseSignPointDialog.show();
        chooseSignPointDialog.setDialogListener((position, mChooseModeId) -> {
            switch (position) {
                case -1:
                    ShowUtils.toast("联系人为空！");
                    break;
                case -2:
                    ShowUtils.toast("操作取消！");
                    break;
                case 99999:
                    BoxStore mBoxStore = MainApplication.getInstance().getBoxStore();
                    Box<DBMeetingDetail> mMeetingDetailDBBox = mBoxStore.boxFor(DBMeetingDetail.class);
                    // Looks up the first stored meeting detail whose seminarId equals the chosen
                    // id and marks it as synced, so the home page does not treat it as pending.
                    DBMeetingDetail dbDetail = mMeetingDetailDBBox.query()
                            .equal(DBMeetingDetail_.seminarId, mChooseModeId).build().findFirst();
                    if (dbDetail != null) {
                        dbDetail.setHasSyncComplete();
                        mMeetingDetailDBBox.put(dbDetail);
                    }

                    // PopBack is posted before Home so the config-code entry is removed from the
                    // back stack before the home page replaces the container.
                    mEventBus.post(new ChangeFragmentTrans(FragmentType.PopBack, null));
                    mEventBus.post(new ChangeFragmentTrans(FragmentType.Home, null));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Returns the saved address for one of five known keys, with the current shared value as
     * fallback; any other name returns "".
     */
    private String getSPValue(String name) {
        String value = "";

        SharedPreferences sharedPreferences = getSharedPreferences("API_PATH", Context.MODE_PRIVATE);
        switch (name) {
            case "API_SMARKET":
                value = sharedPreferences.getString(name, API_SMARKET);
                break;
            case "API_MANAGER":
                value = sharedPreferences.getString(name, API_MANAGER);
                break;
            case "API_FACE_PASS":
                value = sharedPreferences.getString(name, API_FACE_PASS);
                break;
            case "API_SMARKET_CONTENT":
                value = sharedPreferences.getString(name, API_SMARKET_CONTENT);
                break;
            case "API_SMARKET_SDEB":
                value = sharedPreferences.getString(name, API_SMARKET_SDEB);
                break;
        }

        return value;
    }

    private void requestOfflineCheckInData() {
        // The queue work runs on an IO thread; the single emitted value is ignored, and an error
        // only closes any loading dialog.
        addDisposable(Observable.create((ObservableEmitter<Integer> e) -> {
            syncNoSyncCheckInData();
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                    DialogHelper.dismissLoadingDialog();
                }));
    }

    private void requestOfflineUpdateData() {
        addDisposable(Observable.create((ObservableEmitter<Integer> e) -> {
            syncNoSyncUpdateData();
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                    DialogHelper.dismissLoadingDialog();
                }));
    }

    /**
     * Sends at most 25 queued check-ins for the current meeting per call; the rows are deleted
     * locally before the upload is sent.
     */
    private void syncNoSyncCheckInData() {
        List<DBOfflineCheckIn> dbOfflineCheckInList = MainApplication.getInstance().getBoxStore().boxFor(DBOfflineCheckIn.class)
                .query().equal(DBOfflineCheckIn_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID())
                .build().find(0, 25);
        if (!dbOfflineCheckInList.isEmpty()) {
            MainApplication.getInstance().getBoxStore().boxFor(DBOfflineCheckIn.class).remove(dbOfflineCheckInList);

            CreateCheckInRequest mRequest = new CreateCheckInRequest();
            mRequest.setSess(mSession.getLoginUserInfor().getSession());
            mRequest.setItems(dbOfflineCheckInList);
            addDisposable(APIManager.getInstance().createCheckIn(mRequest, new RequestBack<CreateCheckInResponse>() {
                @Override
                public void onRequestSuccess(CreateCheckInResponse createCheckInResponse) {
                    // 一批满 25 条时可能还有剩余，继续上传
                    if (dbOfflineCheckInList.size() == 25) {
                        syncNoSyncCheckInData();
                    }
                }

                @Override
                public void onRequestFail(Throwable throwable) {
                }
            }));
        }
    }

    private void syncNoSyncUpdateData() {
        // A one-element array gives the callbacks a shared, mutable counter of finished requests
        // in this batch.
        int[] checkCount = new int[1];
        List<DBOfflineRequest> dbOfflineRequestList = MainApplication.getInstance().getBoxStore().boxFor(DBOfflineRequest.class)
                .query().order(DBOfflineRequest_.time).build().find(0, 5);
        if (!dbOfflineRequestList.isEmpty()) {
            MainApplication.getInstance().getBoxStore().boxFor(DBOfflineRequest.class).remove(dbOfflineRequestList);
            for (DBOfflineRequest dbOfflineRequest : dbOfflineRequestList) {
                switch (dbOfflineRequest.getRequestType()) {
                    // 修改用户信息
                    case 0:
                        // Type 0 holds a JSON user-update request; the current session is attached
                        // before it is sent.
                        UpdateUserRequest mRequest = JSON.parseObject(dbOfflineRequest.getRequestData(), UpdateUserRequest.class);
                        mRequest.setSess(mSession.getLoginUserInfor().getSession());
                        addDisposable(APIManager.getInstance().updateUser(mRequest, new RequestBack<UpdateUserInforResponse>() {
                            @Override
                            public void onRequestSuccess(UpdateUserInforResponse updateUserInforResponse) {
                                checkCount[0]++;
                                // Only a success that brings the count to 5 starts the next batch,
                                // so a batch of fewer than five rows ends the chain.
                                if (checkCount[0] == 5) {
                                    syncNoSyncUpdateData();
                                }
                            }

                            @Override
                            public void onRequestFail(Throwable throwable) {
                                checkCount[0]++;
                            }
                        }));
                        break;
                    // 设置客户端编号，数据格式为 "a&b&c"
                    case 1:
                        // Type 1 data must contain "&" and split into exactly three parts; split
                        // with -1 keeps a trailing empty part, so "x&12&" gives ["x", "12", ""]
                        // and is sent as setClientNO("x", 12, null).
                        if (!TextUtils.isEmpty(dbOfflineRequest.getRequestData()) && dbOfflineRequest.getRequestData().contains("&")) {
                            String[] valueParam = dbOfflineRequest.getRequestData().split("&", -1);
                            // Rows that fail this check send nothing and add nothing to
                            // checkCount, so a batch holding one cannot reach 5 and does not
                            // chain.
                            if (valueParam.length == 3) {
                                addDisposable(APIManager.getInstance().setClientNO(valueParam[0], Long.parseLong(valueParam[1]),
                                        TextUtils.isEmpty(valueParam[2]) ? null : valueParam[2],
                                        new RequestBack<SetClientNOResponse>() {
                                            @Override
                                            public void onRequestSuccess(SetClientNOResponse setClientNOResponse) {
                                                checkCount[0]++;
                                                if (checkCount[0] == 5) {
                                                    syncNoSyncUpdateData();
                                                }
                                            }

                                            @Override
                                            public void onRequestFail(Throwable throwable) {
                                                checkCount[0]++;
                                            }
                                        }));
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Lets other screens set the home-page flag directly, which controls the timer's upload branch
     * and the config-code login guard.
     */
    public void setEnterHomePage(boolean enterHomePage) {
        hasEnterHomePage = enterHomePage;
    }

    @Override
    protected void onDestroy() {
        // Removing every pending post stops the self-rescheduling sync task.
        if (mTaskHandler != null) {
            mTaskHandler.removeCallbacksAndMessages(null);
        }
        if (mPresentationIntent != null) {
            stopService(mPresentationIntent);
        }
        if (mUSBBroadcastReceiver != null) {
            unregisterReceiver(mUSBBroadcastReceiver);
        }
        ISPrintManager.getInstance().destroy();
        APIManager.destroyInstance();
        ManagerApi.destroyInstance();
        NV21ToBitmap.getInstance().destory();
        mEventBus.unregister(this);
        // The static reference is cleared before super.onDestroy so nothing keeps using a
        // destroyed activity as a context.
        mMainContext = null;
        super.onDestroy();
    }
}
