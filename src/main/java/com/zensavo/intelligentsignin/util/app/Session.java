/*
 * Keeps the app's login, configuration and sign-in state in the default MMKV key-value store, with
 * every value encrypted by AESUtil. Strings go through saveStringData and getStringData. Bean
 * objects are turned into JSON with fastjson before encryption by setData, and getData parses them
 * back from the decrypted text. Each public save/get pair shares one key constant, so a getter
 * reads only what its matching saver wrote.
 */
package com.zensavo.intelligentsignin.util.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.bean.appconfig.APPConfig;
import com.zensavo.intelligentsignin.bean.manager.AvailableNOData;
import com.zensavo.intelligentsignin.bean.manager.SignPointConfig;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.util.AESUtil;
import com.tencent.mmkv.MMKV;

public class Session {
    private static final String KEY_MANAGER_TOKEN = "manager_token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_ACCOUNT = "login_account";
    private static final String KEY_CONFIG = "app_config";
    private static final String KEY_LAST_PAGE = "lase_page";
    private static final String KEY_CONFIG_CODE = "config_code";
    private static final String KEY_IC_CARD_NO = "ic_card_no";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_SIGN_POINT = "sign_point";
    private static final String KEY_START_TIME = "start_time";
    /**
     * defaultMMKV hands back the one default store, so separate Session objects read and write the
     * same keys.
     */
    private final MMKV mMMKV;

    public Session() {
        mMMKV = MMKV.defaultMMKV();
    }

    public void saveManagerToken(String token) {
        saveStringData(KEY_MANAGER_TOKEN, token);
    }

    public String getManagerToken() {
        return getStringData(KEY_MANAGER_TOKEN);
    }

    /**
     * 清空所有收集的本地数据信息
     */
    public void deleteAll() {
        // Wipes the entire default store, not only the keys declared in this class, so anything
        // else kept there is lost too.
        mMMKV.clear();
    }

    public LoginUserBean getLoginUserInfor() {
        return getData(LoginUserBean.class, KEY_USER_INFO);
    }

    public void saveLoginUserInfo(LoginUserBean loginUserBean) {
        setData(loginUserBean, KEY_USER_INFO);
    }

    public void saveAccount(String account) {
        saveStringData(KEY_ACCOUNT, account);
    }

    public void saveStartTime(String time) {
        saveStringData(KEY_START_TIME, time);
    }

    public String getStartTime() {
        return getStringData(KEY_START_TIME);
    }

    public void saveSignPointConfig(SignPointConfig config) {
        setData(config, KEY_SIGN_POINT);
    }

    public SignPointConfig getSignPointConfig() {
        return getData(SignPointConfig.class, KEY_SIGN_POINT);
    }

    public String getAccount() {
        return getStringData(KEY_ACCOUNT);
    }
    public void saveConfigCode(String code) {
        saveStringData(KEY_CONFIG_CODE, code);
    }

    public String getConfigCode() {
        return getStringData(KEY_CONFIG_CODE);
    }

    public void saveAppConfig(APPConfig config) {
        setData(config, KEY_CONFIG);
    }

    public APPConfig getAppConfig() {
        return getData(APPConfig.class, KEY_CONFIG);
    }

    public void saveLastPage(String address) {
        saveStringData(KEY_LAST_PAGE, address);
    }

    public String getLastPage() {
        return getStringData(KEY_LAST_PAGE);
    }

    public void saveICCardNo(AvailableNOData availableNOData) {
        setData(availableNOData, KEY_IC_CARD_NO);
    }

    public AvailableNOData getICCardNo() {
        return getData(AvailableNOData.class, KEY_IC_CARD_NO);
    }

    public void saveLoginType(boolean isAccount) {
        // The boolean is stored as the text "true" or "false" and encrypted like any other string.
        saveStringData(KEY_LOGIN_TYPE, isAccount + "");
    }

    public boolean isAccountLogin() {
        // Only a stored "false" means non-account login; if nothing was saved, getStringData
        // returns "" and the method answers true.
        return !"false".equals(getStringData(KEY_LOGIN_TYPE));
    }

    private void setData(Object data, String key) {
        // Objects are serialised to JSON text first so AESUtil.encrypt can treat them as a plain
        // string.
        String string = JSONObject.toJSONString(data);
        mMMKV.encode(key, AESUtil.encrypt(string));
    }

    private <T> T getData(Class<? extends T> clazz, String key) {
        String string = mMMKV.decodeString(key);
        if(!TextUtils.isEmpty(string)) {
            // The stored value is the encrypted text; its bytes are decrypted and the JSON is
            // parsed into the requested class.
            return JSONObject.parseObject(AESUtil.decrypt(string.getBytes()), clazz);
        } else {
            // A missing or empty entry skips decryption and goes straight to the parser.
            return JSONObject.parseObject(string, clazz);
        }
    }

    public void saveStringData(String key, String value) {
        String encrypt = AESUtil.encrypt(value);
        mMMKV.encode(key, encrypt);
    }

    public String getStringData(String key) {
        return getStringData(key, "");
    }

    public String getStringData(String key, String defVal) {
        String decodeString = mMMKV.decodeString(key);
        // A missing or empty entry returns defVal without calling decrypt.
        if(TextUtils.isEmpty(decodeString)) {
            return defVal;
        } else {
            return AESUtil.decrypt(decodeString.getBytes());
        }
    }

}
