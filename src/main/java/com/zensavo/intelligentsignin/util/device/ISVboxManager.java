/*
 * Exposes one shared DeviceManager instance with the lifecycle methods plus a connect entry point.
 */
package com.zensavo.intelligentsignin.util.device;

import android.content.Context;

public class ISVboxManager implements DeviceManager {
    private static ISVboxManager mISVboxManager;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static ISVboxManager getInstance() {
        if (mISVboxManager == null) {
                mISVboxManager = new ISVboxManager();
        }
        return mISVboxManager;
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

    public void connect() {
    }
}
