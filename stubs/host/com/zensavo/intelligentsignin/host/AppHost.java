package com.zensavo.intelligentsignin.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Presentation;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a start, done as Android and the kiosk's hardware would (shared by the start
 * command and the tests): the second display before the Application is created (the run carries
 * qualifiers "land" and @LazyApplication(ON)), the local server on a free loopback port, the app
 * pointed at it through its own "API_PATH" setting, the permissions that
 * MainActivityPermissionsDispatcher asks for and the overlay permission.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The singletons a process holds: a start is a new process, so they begin empty. */
    private static final String[] SINGLETONS = {
            "org.greenrobot.eventbus.EventBus",
            "com.lib.common.NV21ToBitmap",
            "com.zensavo.intelligentsignin.api.APIManager",
            "com.zensavo.intelligentsignin.api.CardCodeApi",
            "com.zensavo.intelligentsignin.api.ManagerApi",
            "com.zensavo.intelligentsignin.api.SmarketApi_Normal",
            "com.zensavo.intelligentsignin.api.SmarketContentApi",
            "com.zensavo.intelligentsignin.util.PresentationConfigUtil",
            "com.zensavo.intelligentsignin.util.app.AppManager",
            "com.zensavo.intelligentsignin.util.device.ISIdentificationManager",
            "com.zensavo.intelligentsignin.util.device.ISPrintManager",
            "com.zensavo.intelligentsignin.util.device.ISVboxManager",
            "com.zensavo.intelligentsignin.util.helper.ConfigHelper",
            "com.zensavo.intelligentsignin.util.helper.ObtainValidateInformationStringHelper",
            "com.zensavo.intelligentsignin.util.helper.OutputHelper",
            "com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper",
            "com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper",
            "com.zensavo.intelligentsignin.util.helper.ValidateInformationHelper",
    };

    /** The services of the last start: they end with its process. */
    private static final List<ServiceController<? extends Service>> sServices = new ArrayList<>();

    public static LocalServer start(boolean secondDisplay, boolean grantStorage, boolean canDrawOverlays) throws IOException {
        sServices.forEach(ServiceController::destroy);
        sServices.clear();
        for (String name : SINGLETONS) {
            try {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (secondDisplay) {
            ShadowDisplayManager.addDisplay("w1024dp-h600dp");
        }
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = new LocalServer(null, app.getString(R.string.aes_k_part), app.getString(R.string.aes_iv_part));
        server.start();
        app.getSharedPreferences("API_PATH", Context.MODE_PRIVATE).edit()
                .putString("API_SMARKET", server.getBaseUrl())
                .putString("API_SMARKET_CONTENT", server.getBaseUrl())
                .putString("API_MANAGER", server.getBaseUrl())
                .commit();
        if (grantStorage) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
        ShadowSettings.setCanDrawOverlays(canDrawOverlays);
        return server;
    }

    /** Launches MainActivity, and creates the services it starts, as Android would. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        startServices();
        return controller;
    }

    @SuppressWarnings("unchecked")
    public static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                sServices.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The end of a run: the activities closed (in the order given), then the server stopped. */
    public static void stop(LocalServer server, ActivityController<?>... activities) {
        for (ActivityController<?> activity : activities) {
            if (activity != null) {
                activity.pause().stop().destroy();
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper (without moving the clock) until the condition holds, at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Moves the clock on, running what falls due. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The guest screen: the Presentation shown last. */
    public static Presentation guestScreen() {
        Presentation found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof Presentation && dialog.isShowing()) {
                found = (Presentation) dialog;
            }
        }
        return found;
    }

    public static File writePng(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
