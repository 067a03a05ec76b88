/*
 * Declares the init, open, close and destroy lifecycle shared by the device managers.
 */
package com.zensavo.intelligentsignin.util.device;

import android.content.Context;

interface DeviceManager {
    void init(Context context);

    void open();

    void destroy();

    void close();
}
