/*
 * Turns one system UI flag on or off on the activity's decor view and keeps every other visibility
 * flag as it was.
 */
package com.zensavo.intelligentsignin.util;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字、图标颜色
 */
public class LightStatusBarUtils {

    /**
     * @param dark true：浅色状态栏，深色文字图标
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first, so setting or clearing this one bit leaves the others
        // intact.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
