/*
 * Describes what tapping an element does: a click type and the page number to switch to.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

/**
 * 点击效果
 */
public class ElementClick {

    /**
     * 点击操作：
     * 0.不可点击
     * 1.界面轮播
     * 2.拓展-
     */
    private int clickType;

    /**
     *
     * changePageType参照Macro的页面数据
     *     public static int PAGE_NONE = -1;
     *     public static int PAGE_QRCODE = 0;
     */
    private int changePageType = -1;

    /**
     * The no-arg form leaves clickType at 0 and changePageType at its default of -1.
     */
    public ElementClick() {
    }

    /**
     * Sets only the click type; the target page stays at -1.
     */
    public ElementClick(int clickType) {

        this.clickType = clickType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getChangePageType() {
        return changePageType;
    }

    public void setChangePageType(int changePageType) {
        this.changePageType = changePageType;
    }

    /**
     * Sets both values, so the (0, 0) call that Element makes yields page 0 rather than -1.
     */
    public ElementClick(int clickType, int changePageType) {
        this.clickType = clickType;
        this.changePageType = changePageType;
    }
}
