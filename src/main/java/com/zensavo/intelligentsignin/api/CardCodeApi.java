/*
 * Keeps one lazily created client for the manager service, which BaseApi builds from
 * Macro.API_MANAGER and ManagerApiService, along with a Session made in the constructor;
 * destroyInstance drops it so the next getInstance builds a fresh one.
 */
package com.zensavo.intelligentsignin.api;

import com.zensavo.intelligentsignin.api.base.BaseApi;
import com.zensavo.intelligentsignin.api.service.ManagerApiService;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.app.Session;

public class CardCodeApi extends BaseApi<ManagerApiService> {

    private static CardCodeApi INSTANCE;

    private final Session mSession;

    private CardCodeApi() {
        super(Macro.API_MANAGER, ManagerApiService.class);
        mSession = new Session();
    }

    public static CardCodeApi getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CardCodeApi();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

}
