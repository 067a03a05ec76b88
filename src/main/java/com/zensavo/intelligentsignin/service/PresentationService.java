/*
 * Shows one full-screen Presentation at a time on a chosen display, and switches it whenever a
 * PresentationTransporter event arrives on the EventBus. onCreate registers for events and picks
 * the display index. changePresentation then dismisses the current presentation, builds the one
 * named by the event's type on that same display, sets its window type and shows it. A separate
 * empty presentation can sit underneath as a backdrop; it survives each switch and is dismissed
 * only by a DISMISS event or onDestroy. The global CommonConfig.IS_SERVICE flag is rewritten on
 * every switch.
 */
package com.zensavo.intelligentsignin.service;

import android.app.Presentation;
import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.bean.eventbustrans.PresentationTransporter;
import com.zensavo.intelligentsignin.ui.presentation.CurrentParticipantPresentation;
import com.zensavo.intelligentsignin.ui.presentation.EmptyPresentation;
import com.zensavo.intelligentsignin.ui.presentation.HomePresentation;
import com.zensavo.intelligentsignin.ui.presentation.ICCardPresentation;
import com.zensavo.intelligentsignin.ui.presentation.IdentificationCardPresentation;
import com.zensavo.intelligentsignin.ui.presentation.MessagePresentation;
import com.zensavo.intelligentsignin.ui.presentation.NewCurrentParticipantPresentation;
import com.zensavo.intelligentsignin.ui.presentation.NormalPresentation;
import com.zensavo.intelligentsignin.ui.presentation.PausePresentation;
import com.zensavo.intelligentsignin.ui.presentation.QRPresentation;
import com.zensavo.intelligentsignin.ui.presentation.RFIDPresentation;
import com.zensavo.intelligentsignin.ui.presentation.ResultPresentation;
import com.zensavo.intelligentsignin.ui.presentation.SelfSearchSignPresentation;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示屏幕
 */
public class PresentationService extends Service {
    /**
     * 当前屏幕
     */
    private Presentation mCurrentPresentation;

    /**
     * 可用的显示屏列表
     */
    private Display[] mDisplays;

    /**
     * 外接屏幕index
     */
    private int mScreenIndex = 1;

    /**
     * 用于通知默认无展示屏时的黑色界面
     */
    private EmptyPresentation mEmptyPresentation;
    /**
     * Kept so that onDestroy unregisters from the same default bus that onCreate registered with.
     */
    private EventBus mEventBus;

    /**
     * Registers for presentation events and, on a phone using the second display, shows the black
     * backdrop on it at once; nothing else appears until the first event arrives.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initScreen();
    }

    /**
     * 获取显示屏并确定用于展示的屏幕
     */
    private void initScreen() {
        final DisplayManager displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        // The display array is read only here. Every presentation below indexes this stored array,
        // so displays attached or removed later are not seen.
        mDisplays = displayManager.getDisplays();

        // On phones with APP_TYPE other than 1, the second display (index 1) is used when it
        // exists. PAD, APP_TYPE 1, or a device with only one display uses the built-in display 0
        // and shows no empty backdrop.
        if (CommonConfig.APP_TYPE == 1 || AppUtils.isPAD() || mDisplays.length < 2) {
            mScreenIndex = 0;
        } else {
            mScreenIndex = 1;
            // Only this branch creates the backdrop at startup, so on the index-0 path
            // mEmptyPresentation stays null until a QR event needs it.
            initEmptyPresentation();
        }
    }

    /**
     * 关闭之前的界面
     */
    private void closeLastScreen() {
        // Exceptions from dismiss are printed and swallowed, so a failed dismiss never stops the
        // switch in changePresentation; the field is cleared only after dismiss returns normally.
        try {
            if (mCurrentPresentation != null) {
                mCurrentPresentation.dismiss();
                mCurrentPresentation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, where dialogs such as Presentation must be created and shown.
     * The result-page flag and IS_SERVICE are reset and the old presentation is closed before the
     * switch. A type that sets nothing therefore leaves both flags at their defaults and nothing
     * on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePresentation(PresentationTransporter presentationTransporter) {
        RecognizeViewChangeHelper.getInstance().setISResultPage(false);
        closeLastScreen();
        // IS_SERVICE ends as 1 only for NORMAL and PAUSE; every other type, DISMISS included,
        // leaves it at 0.
        CommonConfig.IS_SERVICE = 0;
        switch (presentationTransporter.getPresentationType()) {
            case NORMAL:
                CommonConfig.IS_SERVICE = 1;
                mCurrentPresentation = new NormalPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case PAUSE:
                CommonConfig.IS_SERVICE = 1;
                mCurrentPresentation = new PausePresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case HOME:
                mCurrentPresentation = new HomePresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case QR:
                // With the QR camera setting at 0, the backdrop must be showing first. On the
                // index-0 path it is created here, on display 0. In either case its
                // dismissBackground is called before the QR presentation is built.
                if (ConfigHelper.getInstance().getConfigUserSign().index_enable_qr_camera == 0) {
                    if (mEmptyPresentation == null || !mEmptyPresentation.isShowing()) {
                        initEmptyPresentation();
                        mEmptyPresentation.show();
                    }
                    mEmptyPresentation.dismissBackground();
                }
                mCurrentPresentation = new QRPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case ID_CARD:
                mCurrentPresentation = new IdentificationCardPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case IC_CARD:
                mCurrentPresentation = new ICCardPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case RFID:
                mCurrentPresentation = new RFIDPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case SELF_SEARCH:
                mCurrentPresentation = new SelfSearchSignPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case RESULT:
                // Set after the reset at the top, so only a RESULT switch leaves the helper's
                // result-page flag true.
                RecognizeViewChangeHelper.getInstance().setISResultPage(true);
                // RESULT and SHOW_MESSAGE are the only types that pass the transporter itself into
                // the presentation.
                mCurrentPresentation = new ResultPresentation(getApplicationContext(), mDisplays[mScreenIndex], presentationTransporter);
                break;
            case SHOW_MESSAGE:
                mCurrentPresentation = new MessagePresentation(getApplicationContext(), mDisplays[mScreenIndex], presentationTransporter);
                break;
            case CURRENT_PARTICIPANT:
                mCurrentPresentation = new CurrentParticipantPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            case NEW_CURRENT_PARTICIPANT:
                mCurrentPresentation = new NewCurrentParticipantPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
                break;
            // DISMISS hides only the backdrop. The current presentation was already closed above
            // and no new one is created, so the screen is left with neither.
            case DISMISS:
                if (mEmptyPresentation != null && mEmptyPresentation.isShowing()) {
                    mEmptyPresentation.dismiss();
                }
                break;
            default:
                break;
        }

        // Window types are applied before show, while the window has not yet been added.
        if (mCurrentPresentation != null && mCurrentPresentation.getWindow() != null) {
            setWindowType(mCurrentPresentation.getWindow(), WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // On APP_TYPE 1 or a PAD, the overlay type replaces the alert type, and sticky
            // immersive flags hide the status and navigation bars. Example: a PAD on Android 10
            // ends with TYPE_APPLICATION_OVERLAY; on Android 11 neither type call has any effect
            // and only the UI flags apply.
            if (CommonConfig.APP_TYPE == 1 || AppUtils.isPAD()) {
                setWindowType(mCurrentPresentation.getWindow(), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                mCurrentPresentation.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            mCurrentPresentation.show();
        }
    }

    /**
     * Creates and shows the black backdrop on the chosen display with the alert window type. It
     * replaces whatever backdrop the field held, so callers invoke it only at startup or when no
     * backdrop is showing.
     */
    private void initEmptyPresentation() {
        mEmptyPresentation = new EmptyPresentation(getApplicationContext(), mDisplays[mScreenIndex]);
        if (mEmptyPresentation.getWindow() != null) {
            setWindowType(mEmptyPresentation.getWindow(), WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        mEmptyPresentation.show();
    }

    /**
     * From Android 11 on, a Presentation has a window context of its own type, which a Service may
     * show and which refuses any other window type.
     */
    private void setWindowType(Window window, int type) {
        // Example: on API 29 the type is applied; on API 30 or later the call returns without
        // touching the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setType(type);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no presentation event can arrive while the windows are being
        // dismissed. The current presentation and then the backdrop are closed, and any failure is
        // printed and swallowed.
        mEventBus.unregister(this);
        closeLastScreen();
        try {
            if (mEmptyPresentation != null) {
                mEmptyPresentation.dismiss();
                mEmptyPresentation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started and is driven
        // entirely by EventBus events.
        return null;
    }
}
