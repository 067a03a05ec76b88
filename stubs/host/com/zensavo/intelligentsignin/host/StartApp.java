package com.zensavo.intelligentsignin.host;

import com.zensavo.intelligentsignin.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the app the way Android does, in its host
 * (Robolectric), as a two-screen landscape kiosk against the local server, runs the main looper for
 * a few seconds and writes PNGs of the main window and of the guest screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer server = AppHost.start(true, true, true);
        System.out.println("Local server: " + server.getBaseUrl());
        ActivityController<MainActivity> controller = AppHost.launch();
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 5) * 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
        File main = AppHost.writePng(controller.get().getWindow().getDecorView(), "main-window.png");
        System.out.println("Main window: " + main.getAbsolutePath());
        if (AppHost.guestScreen() != null) {
            File guest = AppHost.writePng(AppHost.guestScreen().getWindow().getDecorView(), "guest-screen.png");
            System.out.println("Guest screen: " + guest.getAbsolutePath());
        }
        controller.pause().stop().destroy();
        server.stop();
    }
}
