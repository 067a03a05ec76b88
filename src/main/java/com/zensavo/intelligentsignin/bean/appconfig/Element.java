/*
 * One configurable on-screen item of a page layout: its kind, visibility, text styling, bound
 * field names, image, click behaviour, location and its index in the parent view. Instances sit in
 * ConfigNotice's per-page lists. compareTo orders them by viewIndex, so sorting a page's list puts
 * elements in view order.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

/**
 * 元素
 */
public class Element implements Comparable<Element> {
    //元素分类
    //1.固定按钮(空的为动态背景)
    //2.动态姓名
    //3.动态编号
    //4.动态图片展示
    //5.收录
    private int elementType = 0;
    //0.否  1.是
    private int enableDisplay = 0;
    //只会对姓名，编号有效，图片显示编辑时无效
    private String text;
    //0.否   1.是
    private int enableTextCenter = 1;//这个只能针对姓名编号生效
    //限制最大行数（启用自动显示）
    private int textMaxLines = 2;
    //字体大小
    private int textSize = 20;
    //字体颜色
    private String textColor = "000000";
    //这个是静态字段名
    private String smarketStaticFieldName;
    //自定义字段名
    private String smarketCustomFieldName;
    //图片完整名称
    private String imageName;
    //是否可以点击   0.否    1.是   2.未编辑
    private int enableClick = 2;
    //触发点击后的情况
    private ElementClick elementClick;
    //元素在屏幕中位置
    private Location location;
    //在父视图中的index
    private int viewIndex = 0;
    //-1.自由按键   0~2自定义按键
    private int elementCustom = -1;
    /**
     * Free-form tag, empty by default rather than null.
     */
    private String tag = "";


    {
        // Every Element starts with a non-null click of type 0 targeting page 0, and a Location
        // built from four zeros. The getters therefore return null only after a setter has been
        // passed null.
        elementClick = new ElementClick(0, 0);
        location = new Location(0, 0, 0, 0);
    }


    public int getElementCustom() {
        return elementCustom;
    }

    public void setElementCustom(int elementCustom) {
        this.elementCustom = elementCustom;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * This value alone drives the compareTo ordering.
     */
    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public int getEnableDisplay() {
        return enableDisplay;
    }

    public void setEnableDisplay(int enableDisplay) {
        this.enableDisplay = enableDisplay;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getEnableTextCenter() {
        return enableTextCenter;
    }

    public void setEnableTextCenter(int enableTextCenter) {
        this.enableTextCenter = enableTextCenter;
    }

    public int getTextMaxLines() {
        return textMaxLines;
    }

    public void setTextMaxLines(int textMaxLines) {
        this.textMaxLines = textMaxLines;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSmarketStaticFieldName() {
        return smarketStaticFieldName;
    }

    public void setSmarketStaticFieldName(String smarketStaticFieldName) {
        this.smarketStaticFieldName = smarketStaticFieldName;
    }

    public String getSmarketCustomFieldName() {
        return smarketCustomFieldName;
    }

    public void setSmarketCustomFieldName(String smarketCustomFieldName) {
        this.smarketCustomFieldName = smarketCustomFieldName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getEnableClick() {
        return enableClick;
    }

    public void setEnableClick(int enableClick) {
        this.enableClick = enableClick;
    }

    public ElementClick getElementClick() {
        return elementClick;
    }

    public void setElementClick(ElementClick elementClick) {
        this.elementClick = elementClick;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Replaces the held Location object; passing null here makes getLocation return null.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public int compareTo(Element o) {
        // Ascending by viewIndex: indexes 2 and 5 give -3, so 2 sorts first. Equal indexes give 0,
        // so their relative order is left to the sort.
        return viewIndex - o.getViewIndex();
    }
}
