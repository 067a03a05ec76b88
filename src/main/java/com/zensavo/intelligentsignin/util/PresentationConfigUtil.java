/*
 * Builds the default screen layouts for the sign-in presentation: createDefaultConfig returns a
 * map from page keys ("0"–"5", "8", "9") to lists of Element objects that describe backgrounds,
 * logos, back buttons, texts and mode buttons. The work runs through one shared instance that
 * holds the screen size, the two scale factors derived from it, and a ConfigNotice that supplies
 * image names. Call setScreenWH first, then createDefaultConfig, which recomputes the scale
 * factors and only then calls the per-page builders. Each builder appends fixed design
 * coordinates, chosen by orientation, and the scale factors to its list. The home page builder
 * also reads the current meeting's name from the ObjectBox store.
 */
package com.zensavo.intelligentsignin.util;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigNotice;
import com.zensavo.intelligentsignin.bean.appconfig.Element;
import com.zensavo.intelligentsignin.bean.appconfig.ElementClick;
import com.zensavo.intelligentsignin.bean.appconfig.Location;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeeting_;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds layout state shared by all builders, so the scale factors a builder uses are whatever the
 * last createDefaultConfig call left behind.
 */
public class PresentationConfigUtil {
    /**
     * Defaults to 1920x1080, so without setScreenWH every orientation check (width strictly
     * greater than height) takes the landscape branch.
     */
    private int       mScreenWidth = 1920;// 屏幕宽度
    private int       mScreenHeight = 1080;// 屏幕高度
    /**
     * Both factors start at 1.0 and change only inside createDefaultConfig. A builder called on
     * its own before that sees 1.0, or the factors from the previous run.
     */
    private float     mScaleW = 1.0f;// 宽度缩放系数
    private float     mScaleH = 1.0f;// 高度缩放系数
    /**
     * Created once per instance. All image names for backgrounds, logo and buttons are read from
     * its fields.
     */
    private ConfigNotice mConfigNotice = new ConfigNotice();
    /**
     * Single shared instance, filled lazily by getInstance.
     */
    private static PresentationConfigUtil mPresentationConfigUtil;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * screen size and scale factors set by one caller are seen by all.
     */
    public static PresentationConfigUtil getInstance(){
        if (mPresentationConfigUtil == null){
            mPresentationConfigUtil = new PresentationConfigUtil();
        }
        return mPresentationConfigUtil;
    }

    /**
     * 创建默认配置
     */
    public Map<String, List<Element>> createDefaultConfig() {

        // 初始化缩放系数
        if (mScreenWidth > mScreenHeight) {
            // Landscape layouts are designed on a 1920x1080 canvas. For example, setScreenWH(1280,
            // 720) gives mScaleW = 1280/1920 ≈ 0.667 and mScaleH = 720/1080 ≈ 0.667.
            mScaleW = mScreenWidth * 1.0f / 1920;
            mScaleH = mScreenHeight * 1.0f / 1080;
        } else {
            // Portrait, and also square screens because the test is strict, use an 800x1280
            // canvas. For example, 1080x1920 gives mScaleW = 1080/800 = 1.35 and mScaleH =
            // 1920/1280 = 1.5.
            mScaleW = mScreenWidth * 1.0f / 800;
            mScaleH = mScreenHeight * 1.0f / 1280;
        }

        // 初始化数据
        Map<String, List<Element>> result = new HashMap<>();
        // One fresh list per page, so each call returns new Element objects that do not share
        // state with earlier results.
        List<Element> mCurrentQrCodeElements = new ArrayList<>();// 默认二维码页面
        List<Element> mCurrentFaceElements = new ArrayList<>();// 默认人脸识别
        List<Element> mCurrentIDCardElements = new ArrayList<>();// 默认身份证识别
        List<Element> mCurrentRfidCardElements = new ArrayList<>();// 默认RFID页面
        List<Element> mCurrentICCardElements = new ArrayList<>();// 默认IC卡识别页面
        List<Element> mCurrentIDFaceElements = new ArrayList<>();// 默认人证识别页面
        List<Element> mCurrentHomeElements = new ArrayList<>();//首页
        List<Element> mCurrentResultElements = new ArrayList<>();//识别结果页面
            // The lists go into the map before they are filled. This works because the map holds
            // the list references, and the builders below add into those same lists.
            result.put("0", mCurrentQrCodeElements);
            result.put("1", mCurrentFaceElements);
            result.put("2", mCurrentIDCardElements);
            result.put("3", mCurrentRfidCardElements);
            result.put("4", mCurrentICCardElements);
            result.put("5", mCurrentIDFaceElements);
            result.put("8", mCurrentHomeElements);
            result.put("9", mCurrentResultElements);
            // Each builder must run after the scale factors above are set, since every scaled
            // Location reads mScaleW and mScaleH at the moment it is constructed.
            createQRConfig(mCurrentQrCodeElements);
            createFaceConfig(mCurrentFaceElements);
            createIDCardConfig(mCurrentIDCardElements);
            createRFIDConfig(mCurrentRfidCardElements);
            createICCardConfig(mCurrentICCardElements);
            createIDFaceConfig(mCurrentIDFaceElements);
            // createHomeConfig queries the database, so building the default config needs the
            // application's BoxStore to be available.
            createHomeConfig(mCurrentHomeElements);
            createResultConfig(mCurrentResultElements);

        return result;

    }

    /**
     * 适配大屏布局
     */
    public void setScreenWH(int scaleWidth, int scaleHeight) {
        // Only stores the size. The scale factors are not recomputed until the next
        // createDefaultConfig call.
        this.mScreenWidth = scaleWidth;
        this.mScreenHeight = scaleHeight;
    }

    /**
     * 适配大屏布局二维码配置项
     */
    public void createQRConfig(List<Element> mElementList) {

        // The background uses the four-argument Location with the raw screen size and no scale
        // factors, so it spans the real screen rather than the design canvas.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        // A different QR background image name is used when AppUtils.isPAD() returns true.
        if(AppUtils.isPAD()){
            elementTouPin.setImageName(mConfigNotice.bg_image_qrcode2);
        }else {
            elementTouPin.setImageName(mConfigNotice.bg_image_qrcode);
        }


        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        // In portrait the logo is made clickable with ElementClick(3). In landscape it stays
        // non-clickable unless the isPAD check below turns it on.
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        // When isPAD() is true, this makes the logo clickable in both orientations and repeats the
        // portrait settings harmlessly in portrait.
        if(AppUtils.isPAD()){
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        Element elementButton = new Element();// 返回按钮
        elementButton.setTag("返回按钮");
        // The back button covers a 150x150 square at the canvas origin, scaled like the other
        // elements. It gets view index 2 and ElementClick(1), while enableClick is set to 0.
        elementButton.setLocation(new Location(0, 0, 150, 150, mScaleW, mScaleH));
        elementButton.setElementType(0);
        elementButton.setEnableClick(0);
        elementButton.setViewIndex(2);
        elementButton.setElementClick(new ElementClick(1));

        Element elementIconFont = new Element();// 自定义标题文本
        elementIconFont.setTag("自定义标题");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont.setTextSize(80);
            elementIconFont.setLocation(new Location(353, 443,828, 628, mScaleW, mScaleH));
        }else {
            elementIconFont.setTextSize(38);
            elementIconFont.setLocation(new Location(341, 437,569, 552, mScaleW, mScaleH));
        }
        elementIconFont.setElementType(0);
        // On a pad the title settings from the orientation branch above are overwritten: new text,
        // size 58 and a full-width band.
        if(AppUtils.isPAD()){
            elementIconFont.setText("二维码识别");
            elementIconFont.setTextSize(58);
            // The band runs from x 0 to the full design width, 1920 in landscape or 800 in
            // portrait, from y 162 to 215, with enableTextCenter set to 0.
            elementIconFont.setLocation(new Location(0, 162, mScreenWidth > mScreenHeight ? 1920 : 800, 215, mScaleW, mScaleH));
            elementIconFont.setEnableTextCenter(0);
        }else {
            // The embedded newline splits the non-pad title over two lines.
            elementIconFont.setText("请扫描二维码\n领取您的胸卡");
        }

        // Colours are eight hex digits with no leading '#', such as FF000000 here and FF5A5C60 for
        // the hint text.
        elementIconFont.setTextColor("FF000000");

        Element elementIconFont2 = new Element();// 自定义提示文本
        elementIconFont2.setTag("自定义提示");
        // The hint is a full-width band near the bottom of the canvas: y 905–940 of 1080 in
        // landscape, y 784–818 of 1280 in portrait.
        if (mScreenWidth > mScreenHeight) {
            elementIconFont2.setTextSize(34);
            elementIconFont2.setLocation(new Location(0, 905,1920, 940, mScaleW, mScaleH));
        }else {
            elementIconFont2.setTextSize(28);
            elementIconFont2.setLocation(new Location(0, 784,800, 818, mScaleW, mScaleH));
        }
        elementIconFont2.setElementType(0);
        elementIconFont2.setEnableTextCenter(0);
        elementIconFont2.setText("请将二维码置于识别框中");
        elementIconFont2.setTextColor("FF5A5C60");

        // Elements are appended in a fixed order: background, logo, back button, title, hint.
        mElementList.add(elementTouPin);
        mElementList.add(elementLogo);
        mElementList.add(elementButton);
        mElementList.add(elementIconFont);
        mElementList.add(elementIconFont2);
    }

    /**
     * 适配大屏布局人脸识别页面界面
     */
    public void createFaceConfig(List<Element> mElementList) {

        // The face page has the same five elements as the QR page, but the title is a centred
        // full-width band and there is no pad-specific background or title.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        elementTouPin.setImageName(mConfigNotice.bg_image_face);

        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        if(AppUtils.isPAD()){
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        Element elementButton = new Element();// 返回按钮
        elementButton.setTag("返回按钮");
        elementButton.setLocation(new Location(0, 0, 150, 150, mScaleW, mScaleH));
        elementButton.setElementType(0);
        elementButton.setEnableClick(0);
        elementButton.setViewIndex(2);
        elementButton.setElementClick(new ElementClick(1));

        Element elementIconFont = new Element();// 自定义标题文本
        elementIconFont.setTag("自定义标题");
        // The title spans the whole design width: x 0–1920 at y 160–220 in landscape, x 0–800 at y
        // 155–205 in portrait.
        if (mScreenWidth > mScreenHeight) {
            elementIconFont.setTextSize(58);
            elementIconFont.setLocation(new Location(0, 160,1920, 220, mScaleW, mScaleH));
        }else {
            elementIconFont.setTextSize(48);
            elementIconFont.setLocation(new Location(0, 155,800, 205, mScaleW, mScaleH));
        }

        elementIconFont.setEnableTextCenter(0);
        elementIconFont.setElementType(0);
        elementIconFont.setText("人脸识别");
        elementIconFont.setTextColor("FF15408F");

        Element elementIconFont2 = new Element();// 自定义提示文本
        elementIconFont2.setTag("自定义提示");
        // In portrait the hint sits lower than on the QR page, at y 1016–1046 of the 1280 canvas.
        if (mScreenWidth > mScreenHeight) {
            elementIconFont2.setTextSize(34);
            elementIconFont2.setLocation(new Location(0, 927,1920, 970, mScaleW, mScaleH));
        }else {
            elementIconFont2.setTextSize(28);
            elementIconFont2.setLocation(new Location(0, 1016,800, 1046, mScaleW, mScaleH));
        }
        elementIconFont2.setEnableTextCenter(0);
        elementIconFont2.setElementType(0);
        elementIconFont2.setText("请保证人像在识别框中并直视摄像头");
        elementIconFont2.setTextColor("FF5A5C60");

        // The append order matches the QR page, so the same index holds the same kind of element.
        mElementList.add(elementTouPin);
        mElementList.add(elementLogo);
        mElementList.add(elementButton);
        mElementList.add(elementIconFont);
        mElementList.add(elementIconFont2);
    }

    /**
     * 适配大屏布局身份证页面
     */
    public void createIDCardConfig(List<Element> mElementList) {

        // The ID card page follows the QR page structure. The title and hint differ only in text,
        // coordinates and background image.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        elementTouPin.setImageName(mConfigNotice.bg_image_idcard);

        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        if(AppUtils.isPAD()){
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        Element elementButton = new Element();// 返回按钮
        elementButton.setTag("返回按钮");
        elementButton.setLocation(new Location(0, 0, 150, 150, mScaleW, mScaleH));
        elementButton.setEnableClick(0);
        elementButton.setEnableClick(0);
        elementButton.setViewIndex(2);
        elementButton.setElementClick(new ElementClick(1));

        // This title box, x 353–909 and y 495–580 in landscape, is the same on the ID card, RFID
        // and IC card pages.
        Element elementIconFont = new Element();// 自定义标题文本
        elementIconFont.setTag("自定义标题");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont.setTextSize(80);
            elementIconFont.setLocation(new Location(353, 495,909, 580, mScaleW, mScaleH));
        }else {
            elementIconFont.setTextSize(38);
            elementIconFont.setLocation(new Location(346, 459,613, 499, mScaleW, mScaleH));
        }
        elementIconFont.setElementType(0);
        elementIconFont.setText("请扫描您的身份证");
        elementIconFont.setTextColor("FF000000");

        Element elementIconFont2 = new Element();// 自定义提示文本
        elementIconFont2.setTag("自定义提示");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont2.setTextSize(34);
            elementIconFont2.setLocation(new Location(0, 905,1920, 940, mScaleW, mScaleH));
        }else {
            elementIconFont2.setTextSize(28);
            elementIconFont2.setLocation(new Location(0, 780,800, 820, mScaleW, mScaleH));
        }
        elementIconFont2.setElementType(0);
        elementIconFont2.setEnableTextCenter(0);
        elementIconFont2.setText("请将身份证置于下方感应区");
        elementIconFont2.setTextColor("FF5A5C60");

        // Same five-element order as the other recognition pages.
        mElementList.add(elementTouPin);
        mElementList.add(elementLogo);
        mElementList.add(elementButton);
        mElementList.add(elementIconFont);
        mElementList.add(elementIconFont2);
    }

    /**
     * 适配大屏布局RFID识别页面
     */
    public void createRFIDConfig(List<Element> mElementList) {

        // The RFID page sets the same texts and coordinates as the IC card page below, so their
        // element lists differ only in the background image name.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        elementTouPin.setImageName(mConfigNotice.bg_image_rfid);

        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        if(AppUtils.isPAD()){
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        Element elementButton = new Element();// 返回按钮
        elementButton.setTag("返回按钮");
        elementButton.setLocation(new Location(0, 0, 150, 150, mScaleW, mScaleH));
        elementButton.setEnableClick(0);
        elementButton.setEnableClick(0);
        elementButton.setViewIndex(2);
        elementButton.setElementClick(new ElementClick(1));

        Element elementIconFont = new Element();// 自定义标题文本
        elementIconFont.setTag("自定义标题");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont.setTextSize(80);
            elementIconFont.setLocation(new Location(353, 495,909, 580, mScaleW, mScaleH));
        }else {
            elementIconFont.setTextSize(38);
            elementIconFont.setLocation(new Location(346, 459,613, 499, mScaleW, mScaleH));
        }
        elementIconFont.setElementType(0);
        elementIconFont.setText("请扫描您的胸卡");
        elementIconFont.setTextColor("FF000000");

        Element elementIconFont2 = new Element();// 自定义提示文本
        elementIconFont2.setTag("自定义提示");
        // enableTextCenter is set before the orientation branch here. Neither branch changes it,
        // so the result is the same as on the ID card page.
        elementIconFont2.setEnableTextCenter(0);
        if (mScreenWidth > mScreenHeight) {
            elementIconFont2.setTextSize(34);
            elementIconFont2.setLocation(new Location(0, 905,1920, 940, mScaleW, mScaleH));
        }else {
            elementIconFont2.setTextSize(28);
            elementIconFont2.setLocation(new Location(0, 780,800, 820, mScaleW, mScaleH));
        }
        elementIconFont2.setElementType(0);
        elementIconFont2.setText("请将胸卡置于下方感应区");
        elementIconFont2.setTextColor("FF5A5C60");

        mElementList.add(elementTouPin);
        mElementList.add(elementLogo);
        mElementList.add(elementButton);
        mElementList.add(elementIconFont);
        mElementList.add(elementIconFont2);
    }

    /**
     * 适配大屏布局ICCard识别页面
     */
    public void createICCardConfig(List<Element> mElementList) {

        // The IC card page produces the same elements as the RFID page, apart from the bg_image_ic
        // background.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        elementTouPin.setImageName(mConfigNotice.bg_image_ic);

        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        if(AppUtils.isPAD()){
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        Element elementButton = new Element();// 返回按钮
        elementButton.setTag("返回按钮");
        elementButton.setLocation(new Location(0, 0, 150, 150, mScaleW, mScaleH));
        elementButton.setEnableClick(0);
        elementButton.setEnableClick(0);
        elementButton.setViewIndex(2);
        elementButton.setElementClick(new ElementClick(1));

        Element elementIconFont = new Element();// 自定义标题文本
        elementIconFont.setTag("自定义标题");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont.setTextSize(80);
            elementIconFont.setLocation(new Location(353, 495,909, 580, mScaleW, mScaleH));
        }else {
            elementIconFont.setTextSize(38);
            elementIconFont.setLocation(new Location(346, 459,613, 499, mScaleW, mScaleH));
        }
        elementIconFont.setElementType(0);
        elementIconFont.setText("请扫描您的胸卡");
        elementIconFont.setTextColor("FF000000");

        Element elementIconFont2 = new Element();// 自定义提示文本
        elementIconFont2.setTag("自定义提示");
        elementIconFont2.setEnableTextCenter(0);
        if (mScreenWidth > mScreenHeight) {
            elementIconFont2.setTextSize(34);
            elementIconFont2.setLocation(new Location(0, 905,1920, 940, mScaleW, mScaleH));
        }else {
            elementIconFont2.setTextSize(28);
            elementIconFont2.setLocation(new Location(0, 780,800, 820, mScaleW, mScaleH));
        }
        elementIconFont2.setElementType(0);
        elementIconFont2.setText("请将胸卡置于下方感应区");
        elementIconFont2.setTextColor("FF5A5C60");

        // Same five-element order as the other recognition pages.
        mElementList.add(elementTouPin);
        mElementList.add(elementLogo);
        mElementList.add(elementButton);
        mElementList.add(elementIconFont);
        mElementList.add(elementIconFont2);
    }


    /**
     * 适配大屏布局人证页面
     */
    public void createIDFaceConfig(List<Element> mElementList) {

        // The ID-and-face page adds a sixth element, an ID name text, after the usual background,
        // logo, back button, title and hint.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        elementTouPin.setImageName(mConfigNotice.bg_image_id_face);

        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        if(AppUtils.isPAD()){
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        Element elementButton = new Element();// 返回按钮
        elementButton.setTag("返回按钮");
        elementButton.setLocation(new Location(0, 0, 150, 150, mScaleW, mScaleH));
        elementButton.setEnableClick(0);
        elementButton.setViewIndex(2);
        elementButton.setElementClick(new ElementClick(1));

        Element elementIconFont = new Element();// 自定义标题文本
        elementIconFont.setTag("自定义标题");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont.setTextSize(58);
            elementIconFont.setLocation(new Location(0, 160,1920, 220, mScaleW, mScaleH));
        }else {
            elementIconFont.setTextSize(48);
            elementIconFont.setLocation(new Location(0, 155,800, 205, mScaleW, mScaleH));
        }
        elementIconFont.setElementType(0);
        elementIconFont.setEnableTextCenter(0);
        elementIconFont.setText("人证识别");
        elementIconFont.setTextColor("FF15408F");

        // In portrait this hint sits near the bottom, at y 1105–1179, below the name text at y
        // 955–1056.
        Element elementIconFont1 = new Element();// Tip1
        elementIconFont1.setTag("自定义提示");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont1.setTextSize(34);
            elementIconFont1.setLocation(new Location(0, 937,1920, 974, mScaleW, mScaleH));
        }else {
            elementIconFont1.setTextSize(28);
            elementIconFont1.setLocation(new Location(0, 1105,800, 1179, mScaleW, mScaleH));
        }
        elementIconFont1.setElementType(0);
        elementIconFont1.setEnableTextCenter(0);
        elementIconFont1.setText("请扫描身份证，保证人像在识别框中间并直视上方摄像头");
        elementIconFont1.setTextColor("FF5A5C60");

        //身份证姓名
        Element textField = new Element();
        textField.setTag("身份证姓名");
        if (mScreenWidth > mScreenHeight) {
            textField.setTextSize(38);
            // The landscape name box is the bottom strip x 70–275, y 880–1080, because 1080 − 200
            // = 880 on the 1080-high canvas.
            textField.setLocation(new Location(70, 1080-200, 275, 1080, mScaleW, mScaleH));
        }else {
            textField.setTextSize(30);
            textField.setLocation(new Location(0, 955,800, 1056, mScaleW, mScaleH));
        }
        textField.setEnableTextCenter(0);
        textField.setElementType(0);
        textField.setText("身份证姓名");
        textField.setTextColor("FF5A5C60");

        // The name text is appended last, so it is at index 5 of this page's list.
        mElementList.add(elementTouPin);
        mElementList.add(elementLogo);
        mElementList.add(elementButton);
        mElementList.add(elementIconFont);
        mElementList.add(elementIconFont1);
        mElementList.add(textField);
    }

    /**
     * 适配大屏布局首页
     */
    public void createHomeConfig(List<Element> mElementList) {

        // The home page starts with a background and logo. An optional back button follows, then
        // the meeting title, welcome text and seven mode buttons.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        elementTouPin.setImageName(mConfigNotice.bg_image_home);

        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        // Unlike the recognition pages, the home logo has no isPAD check, so it is clickable only
        // in portrait.
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
            elementLogo.setEnableClick(1);
            elementLogo.setElementClick(new ElementClick(3));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        mElementList.add(elementTouPin);
        mElementList.add(elementLogo);

        // The home back button exists only when CommonConfig.APP_TYPE is 1 or isPAD() is true.
        // When present it is a larger 300x300 square with enableClick 1, view index 3 and
        // ElementClick(3), the same click type as the logo.
        if(CommonConfig.APP_TYPE == 1 || AppUtils.isPAD()){
            Element elementButton = new Element();// 返回按钮
            elementButton.setTag("返回按钮");
            elementButton.setLocation(new Location(0, 0, 300, 300, mScaleW, mScaleH));
            elementButton.setEnableClick(1);
            elementButton.setViewIndex(3);
            elementButton.setElementClick(new ElementClick(3));
            mElementList.add(elementButton);
        }

        // Looks up the first DBMeeting whose seminarId equals the current meeting ID from
        // ConfigHelper. ObjectBox's findFirst returns null when nothing matches.
        DBMeeting currentDBMeeting = MainApplication.getInstance().getBoxStore()
                .boxFor(DBMeeting.class)
                .query()
                .equal(DBMeeting_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID())
                .build()
                .findFirst();

        Element elementTitle = new Element();// 会议名称
        elementTitle.setTag("会议名称");
        if (mScreenWidth > mScreenHeight) {
            elementTitle.setLocation(new Location(116, 441,887, 526, mScaleW, mScaleH));
            elementTitle.setTextSize(86);
        }else {
            elementTitle.setLocation(new Location(0, 430,800, 487, mScaleW, mScaleH));
            elementTitle.setEnableTextCenter(0);
            elementTitle.setTextSize(54);
        }
        elementTitle.setElementType(0);
        // When no meeting is found the title text is left unset, while its position, size and
        // colour are still applied.
        if (currentDBMeeting!=null) {
            elementTitle.setText(currentDBMeeting.getMeetingName());
        }
        elementTitle.setTextColor("FF000000");

        Element elementWelcome = new Element();// 欢迎语
        elementWelcome.setTag("欢迎语");
        if (mScreenWidth > mScreenHeight) {
            elementWelcome.setTextSize(62);
            elementWelcome.setLocation(new Location(116, 582,486, 642, mScaleW, mScaleH));
        }else {
            elementWelcome.setTextSize(48);
            elementWelcome.setLocation(new Location(0, 342,800, 392, mScaleW, mScaleH));
            elementWelcome.setEnableTextCenter(0);
        }
        elementWelcome.setElementType(0);
        elementWelcome.setText("欢迎您的到来");
        elementWelcome.setTextColor("FF5A5C60");

        // Landscape mode buttons share the column x 1329–1755, each 104 high with a 120 step: IC
        // card at 358, RFID 478, ID card 598, QR 718, face 838, self-service 958. The ID-and-face
        // button reuses the QR box at 718–822.
        Element elementEr = new Element();// 二维码识别
        elementEr.setTag("二维码识别");
        if (mScreenWidth > mScreenHeight) {
            elementEr.setTextSize(40);
            elementEr.setLocation(new Location(1329, 718,1755, 822, mScaleW, mScaleH));
        }else {
            elementEr.setTextSize(30);
            // Portrait buttons use the column x 237–558 with a 100 step: RFID at 724, QR 824, face
            // 924, ID card 1024. The ID-and-face button again takes the QR box at 824–900.
            elementEr.setLocation(new Location(237, 824,558, 900, mScaleW, mScaleH));
        }
        elementEr.setElementType(0);
        elementEr.setImageName(mConfigNotice.image_button_qrcode);
        elementEr.setText("二维码识别");
        elementEr.setEnableClick(0);
        elementEr.setEnableTextCenter(0);
        // Every mode button uses ElementClick(0, n) with n from 0 to 6: QR 0, face 1, ID card 2,
        // RFID 3, IC card 4, ID-and-face 5, self-service 6. Values 0–5 are the same digits as the
        // recognition page keys in createDefaultConfig, and 6 has no key there.
        elementEr.setElementClick(new ElementClick(0, 0));
        elementEr.setTextColor("FFFFFFFF");

        Element elementFace = new Element();//人脸识别
        elementFace.setTag("人脸识别");
        if (mScreenWidth > mScreenHeight) {
            elementFace.setTextSize(40);
            elementFace.setLocation(new Location(1329, 838,1755, 942, mScaleW, mScaleH));
        }else {
            elementFace.setTextSize(30);
            elementFace.setLocation(new Location(237, 924,558, 1000, mScaleW, mScaleH));
        }
        elementFace.setElementType(0);
        elementFace.setImageName(mConfigNotice.image_button_face);
        elementFace.setText("人脸识别");
        elementFace.setEnableClick(0);
        // Every mode button except the QR one calls setEnableDisplay(1). The QR button keeps
        // whatever default Element gives it.
        elementFace.setEnableDisplay(1);
        elementFace.setEnableTextCenter(0);
        elementFace.setElementClick(new ElementClick(0, 1));
        elementFace.setTextColor("FFFFFFFF");

        Element elementIDCard = new Element();// 身份证识别
        elementIDCard.setTag("身份证识别");
        if (mScreenWidth > mScreenHeight) {
            elementIDCard.setTextSize(40);
            elementIDCard.setLocation(new Location(1329, 598,1755, 702, mScaleW, mScaleH));
        }else {
            elementIDCard.setTextSize(30);
            elementIDCard.setLocation(new Location(237, 1024,558, 1100, mScaleW, mScaleH));
        }
        elementIDCard.setElementType(0);
        elementIDCard.setImageName(mConfigNotice.image_button_idcard);
        elementIDCard.setText("身份证识别");
        elementIDCard.setEnableClick(0);
        elementIDCard.setEnableDisplay(1);
        elementIDCard.setEnableTextCenter(0);
        elementIDCard.setElementClick(new ElementClick(0, 2));
        elementIDCard.setTextColor("FFFFFFFF");

        Element elementRfid = new Element();//RFID识别
        elementRfid.setTag("RFID识别");
        if (mScreenWidth > mScreenHeight) {
            elementRfid.setTextSize(40);
            elementRfid.setLocation(new Location(1329, 478,1755, 582, mScaleW, mScaleH));
        }else {
            elementRfid.setTextSize(30);
            elementRfid.setLocation(new Location(237, 724,558, 800, mScaleW, mScaleH));
        }
        elementRfid.setElementType(0);
        elementRfid.setImageName(mConfigNotice.image_button_rfid);
        elementRfid.setText("RFID识别");
        elementRfid.setEnableClick(0);
        elementRfid.setEnableDisplay(1);
        elementRfid.setEnableTextCenter(0);
        elementRfid.setElementClick(new ElementClick(0, 3));
        elementRfid.setTextColor("FFFFFFFF");

        Element elementICCard = new Element();// IC卡识别
        elementICCard.setTag("IC卡识别");
        if (mScreenWidth > mScreenHeight) {
            elementICCard.setTextSize(40);
            elementICCard.setLocation(new Location(1329, 358,1755, 462, mScaleW, mScaleH));
        }else {
            elementICCard.setTextSize(30);
            elementICCard.setLocation(new Location(1329, 624,1755, 700, mScaleW, mScaleH));
        }
        elementICCard.setElementType(0);
        // The IC card button uses the ID card button image, and its text says IC卡签到 rather than
        // the tag IC卡识别.
        elementICCard.setImageName(mConfigNotice.image_button_idcard);
        elementICCard.setText("IC卡签到");
        elementICCard.setEnableDisplay(1);
        elementICCard.setEnableClick(0);
        elementICCard.setEnableTextCenter(0);
        elementICCard.setElementClick(new ElementClick(0, 4));
        elementICCard.setTextColor("FFFFFFFF");

        Element elementIDFace = new Element();// 人证识别
        elementIDFace.setTag("人证识别");
        if (mScreenWidth > mScreenHeight) {
            elementIDFace.setTextSize(40);
            elementIDFace.setLocation(new Location(1329, 718,1755, 822, mScaleW, mScaleH));
        }else {
            elementIDFace.setTextSize(30);
            elementIDFace.setLocation(new Location(237, 824,558, 900, mScaleW, mScaleH));
        }
        elementIDFace.setElementType(0);
        elementIDFace.setImageName(mConfigNotice.image_button_id_face);
        elementIDFace.setText("人证识别");
        elementIDFace.setEnableClick(0);
        elementIDFace.setEnableDisplay(1);
        elementIDFace.setEnableTextCenter(0);
        elementIDFace.setElementClick(new ElementClick(0, 5));
        elementIDFace.setTextColor("FFFFFFFF");

        Element elementSelf = new Element();// 自助识别
        elementSelf.setTag("自助识别");
        if (mScreenWidth > mScreenHeight) {
            elementSelf.setTextSize(40);
            elementSelf.setLocation(new Location(1329, 958,1755, 1062, mScaleW, mScaleH));
        }else {
            elementSelf.setTextSize(30);
            elementSelf.setLocation(new Location(1329, 524,1755, 600, mScaleW, mScaleH));
        }
        elementSelf.setElementType(0);
        elementSelf.setEnableDisplay(1);
        elementSelf.setImageName(mConfigNotice.image_button_self);
        elementSelf.setText("自助识别");
        elementSelf.setEnableClick(0);
        elementSelf.setEnableTextCenter(0);
        elementSelf.setElementClick(new ElementClick(0, 6));
        elementSelf.setTextColor("FFFFFFFF");

        // Order after the background, logo and optional button: title, welcome, then the buttons
        // QR, face, ID card, RFID, IC card, ID-and-face, self-service. The index of each therefore
        // shifts by one when the back button is present.
        mElementList.add(elementTitle);
        mElementList.add(elementWelcome);
        mElementList.add(elementEr);
        mElementList.add(elementFace);
        mElementList.add(elementIDCard);
        mElementList.add(elementRfid);
        mElementList.add(elementICCard);
        mElementList.add(elementIDFace);
        mElementList.add(elementSelf);

    }

    /**
     * 识别结果
     */
    public void createResultConfig(List<Element> mElementList) {

        // The result page has nine elements: two full-screen images, the logo, the back button, a
        // hint, name and company texts, and two action buttons.
        Element elementTouPin = new Element();// 背景图
        elementTouPin.setTag("背景图");
        elementTouPin.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin.setElementType(1);
        elementTouPin.setImageName(mConfigNotice.bg_image_result);


        // The alert image uses the same unscaled full-screen Location as the background, so the
        // two overlap exactly.
        Element elementTouPin2 = new Element();// 提示弹窗
        elementTouPin2.setTag("提示弹窗");
        elementTouPin2.setLocation(new Location(0, 0, mScreenWidth, mScreenHeight));
        elementTouPin2.setElementType(1);
        elementTouPin2.setImageName(mConfigNotice.bg_image_result_alert);

        Element elementLogo = new Element();// LOGO导入
        elementLogo.setTag("LOGO");
        // On this page the logo is never made clickable, in either orientation or on a pad.
        if (mScreenWidth > mScreenHeight) {
            elementLogo.setLocation(new Location(65, 55,486, 95, mScaleW, mScaleH));
        }else {
            elementLogo.setLocation(new Location(40, 35,350, 72, mScaleW, mScaleH));
        }
        elementLogo.setElementType(1);
        elementLogo.setImageName(mConfigNotice.logo);

        Element elementButton = new Element();// 返回按钮
        elementButton.setTag("返回按钮");
        elementButton.setLocation(new Location(0, 0, 150, 150, mScaleW, mScaleH));
        elementButton.setEnableClick(0);
        elementButton.setEnableClick(0);
        elementButton.setViewIndex(2);
        elementButton.setElementClick(new ElementClick(1));

        Element elementIconFont2 = new Element();// 自定义提示文本
        elementIconFont2.setTag("自定义提示");
        // In landscape the hint sits left-aligned in the canvas, x 117–614. In portrait it is a
        // full-width band with enableTextCenter set to 0.
        if (mScreenWidth > mScreenHeight) {
            elementIconFont2.setTextSize(34);
            elementIconFont2.setLocation(new Location(117, 325,614, 364, mScaleW, mScaleH));
        }else {
            elementIconFont2.setTextSize(28);
            elementIconFont2.setEnableTextCenter(0);
            elementIconFont2.setLocation(new Location(0, 350,800, 390, mScaleW, mScaleH));
        }
        elementIconFont2.setElementType(0);
        elementIconFont2.setText("请确认您的胸卡信息是否正确");
        elementIconFont2.setTextColor("FF5A5C60");

        //姓名
        Element elementIconFont3 = new Element();
        elementIconFont3.setTag("姓名");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont3.setTextSize(58);
            elementIconFont3.setLocation(new Location(149, 468,873, 531, mScaleW, mScaleH));
        }else {
            elementIconFont3.setTextSize(30);
            elementIconFont3.setLocation(new Location(190, 520,650, 560, mScaleW, mScaleH));
        }
        elementIconFont3.setElementType(0);
        // 姓名X is placeholder text. The name is limited to one line and tagged with the static
        // field name "name" below.
        elementIconFont3.setText("姓名X");
        elementIconFont3.setTextMaxLines(1);
        elementIconFont3.setTextColor("FF15408F");
        elementIconFont3.setEnableTextCenter(0);
        //智慧营销字段
        elementIconFont3.setSmarketStaticFieldName("name");

        //公司
        Element elementIconFont4 = new Element();
        elementIconFont4.setTag("公司");
        if (mScreenWidth > mScreenHeight) {
            elementIconFont4.setTextSize(38);
            elementIconFont4.setLocation(new Location(149, 540,873, 620, mScaleW, mScaleH));
        }else {
            elementIconFont4.setTextSize(20);
            elementIconFont4.setLocation(new Location(190, 570,650, 630, mScaleW, mScaleH));
        }
        elementIconFont4.setElementType(0);
        elementIconFont4.setText("XXXXXXXXXXXXX公司");
        elementIconFont4.setEnableTextCenter(0);
        elementIconFont4.setTextColor("FF5A5C60");
        // The company text may use two lines and carries the static field name "enterprise",
        // matching the "name" tag on the name element.
        elementIconFont4.setTextMaxLines(2);
        //智慧营销字段
        elementIconFont4.setSmarketStaticFieldName("enterprise");

        //信息有误
        Element infoError = new Element();// 信息有误
        infoError.setTag("信息有误");
        if (mScreenWidth > mScreenHeight) {
            infoError.setTextSize(40);
            infoError.setLocation(new Location(116, 834,546, 941, mScaleW, mScaleH));
        }else {
            infoError.setTextSize(30);
            infoError.setLocation(new Location(237, 748,558, 828, mScaleW, mScaleH));
        }
        infoError.setElementType(0);
        infoError.setText("信息有误");
        infoError.setEnableTextCenter(0);
        infoError.setEnableClick(0);
        // The 信息有误 button uses ElementClick(1), the same click type as every back button in this
        // file, and reuses the confirm button image.
        infoError.setElementClick(new ElementClick(1));
        infoError.setImageName(mConfigNotice.image_button_confirm);
        infoError.setTextColor("FFFFFFFF");



        // In landscape this button sits beside 信息有误 at the same height, y 834–941. In portrait it
        // sits directly below it, y 858–938 against 748–828.
        Element infoConfirm = new Element();// 下一步
        infoConfirm.setTag("下一步");
        if (mScreenWidth > mScreenHeight) {
            infoConfirm.setTextSize(40);
            infoConfirm.setLocation(new Location(572, 834,1002, 941, mScaleW, mScaleH));
        }else {
            infoConfirm.setTextSize(30);
            infoConfirm.setLocation(new Location(237, 858,558, 938, mScaleW, mScaleH));
        }
        infoConfirm.setElementType(0);
        infoConfirm.setEnableClick(0);
        infoConfirm.setEnableTextCenter(0);
        // ElementClick(4) occurs only on this button in this file.
        infoConfirm.setElementClick(new ElementClick(4));
        infoConfirm.setText("下一步");
        infoConfirm.setImageName(mConfigNotice.image_button_confirm);
        infoConfirm.setTextColor("FFFFFFFF");
        infoConfirm.setTextSize(35);


        // Both full-screen images come first, with the background before the alert, followed by
        // the logo, back button, hint, name, company and the two buttons.
        mElementList.add(elementTouPin);
        mElementList.add(elementTouPin2);
        mElementList.add(elementLogo);
        mElementList.add(elementButton);
        mElementList.add(elementIconFont2);
        mElementList.add(elementIconFont3);
        mElementList.add(elementIconFont4);
        mElementList.add(infoError);
        mElementList.add(infoConfirm);
    }


}
