/*
 * Exposes one shared DeviceManager instance with the lifecycle methods and three open-style entry
 * points, one of which takes a text argument.
 */
package com.zensavo.intelligentsignin.util.device;

import android.content.Context;

public class ISIdentificationManager implements DeviceManager {
    private static ISIdentificationManager mISIDCardManager;

    /**
     * The instance is created on the first call and returned unchanged afterwards.
     */
    public static ISIdentificationManager getInstance() {
        if (mISIDCardManager == null) {
                mISIDCardManager = new ISIdentificationManager();
        }
        return mISIDCardManager;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void open() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void close() {

    }

    public void openReadICCard() {

    }

    public void openWithWrite(String txt) {

    }

    public void openReadICCardAndID() {

    }
}
