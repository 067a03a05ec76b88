/*
 * Axis-aligned rectangle given by its top-left and bottom-right corners in integer pixels, with no
 * check that the corners are in order.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

/**
 * 元素位置：左上角和右下角坐标。
 */
public class Location {

    private int leftTopX;
    private int leftTopY;
    private int rightBottomX;
    private int rightBottomY;

    /**
     * All four coordinates start at 0, and the setters fill them afterwards.
     */
    public Location() {
    }

    public Location(int leftTopX, int leftTopY, int rightBottomX, int rightBottomY) {
        this.leftTopX = leftTopX;
        this.leftTopY = leftTopY;
        this.rightBottomX = rightBottomX;
        this.rightBottomY = rightBottomY;
    }

    /**
     * Design coordinates times the screen's scale factors, cut to whole pixels.
     */
    public Location(int leftTopX, int leftTopY, int rightBottomX, int rightBottomY, float scaleW, float scaleH) {
        // x values use scaleW and y values use scaleH, each truncated toward zero: (100, 50, 300,
        // 150) with scaleW 1.5 and scaleH 0.75 gives (150, 37, 450, 112).
        this((int) (leftTopX * scaleW), (int) (leftTopY * scaleH), (int) (rightBottomX * scaleW), (int) (rightBottomY * scaleH));
    }

    public int getLeftTopX() {
        return leftTopX;
    }

    public void setLeftTopX(int leftTopX) {
        this.leftTopX = leftTopX;
    }

    public int getLeftTopY() {
        return leftTopY;
    }

    public void setLeftTopY(int leftTopY) {
        this.leftTopY = leftTopY;
    }

    public int getRightBottomX() {
        return rightBottomX;
    }

    public void setRightBottomX(int rightBottomX) {
        this.rightBottomX = rightBottomX;
    }

    public int getRightBottomY() {
        return rightBottomY;
    }

    public void setRightBottomY(int rightBottomY) {
        this.rightBottomY = rightBottomY;
    }
}
