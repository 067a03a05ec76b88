/*
 * Lays out its children left to right and wraps to a new row when the next child, with its
 * horizontal margins, would pass the available width. onMeasure walks the children once to find
 * the widest row and the sum of the row heights. It reports those plus padding unless the spec is
 * EXACTLY. onLayout repeats the same wrap test against the final width and places each child at
 * its margin-adjusted position. Both passes read measured child sizes, so onLayout relies on
 * onMeasure having run first.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/*
 * 功能说明
 * FlowRadioGroup  继承RadioGroup  子View超出宽度时自动换行
 *
 */

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 遍历子View所占宽(lineWidth)和高(lineHeight):
        // 先用一个临时变量把子View一个个累加(成员变量)
        // 操作后：如果超宽了。就把那一次的累加赋值给lineWidth。圈起来成为一行 。同时更新高度

        // 超宽 --> 继续 --> 如果是最后一个,则再次更新高度。
        // 不超宽 --> 继续--> 如果是最后一个,则更新高度。

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Children must be measured before getMeasuredWidth and getMeasuredHeight are read in the
        // loop below; margins are not part of this call and are added by hand afterwards.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 所有行的行高之和
        int height = 0;
        // 当前行的宽和高
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        // 最宽一行的宽度
        int realWidth = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // The cast needs layout params that carry margins; the LayoutParams a RadioGroup gives
            // its children extend MarginLayoutParams.
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            // 测量子View宽和高(包括margin)
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            int childeWidth = cWidth + cParams.leftMargin + cParams.rightMargin;
            int childeHeight = cHeight + cParams.topMargin + cParams.bottomMargin;
            // 是否换行
            if (lineWidth + childeWidth + getPaddingLeft() + getPaddingRight() > widthSize) {

                // 取最大的
                realWidth = Math.max(lineWidth, realWidth);
                lineWidth = childeWidth; // 新的行宽
                // 记录行高,重新计算
                height += lineHeight;
                lineHeight = childeHeight;
            } else { // 相加
                lineWidth += childeWidth;
                lineHeight = Math.max(lineHeight, childeHeight);
            }

            // The wrap branch never closes the last row, so its height and width are added here.
            // With no children the loop is skipped and only padding is reported.
            if (i == cCount - 1) {
                height += lineHeight;
                realWidth = Math.max(lineWidth, realWidth);
            }
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : realWidth + paddingLeft + paddingRight, heightMode == MeasureSpec.EXACTLY ? heightSize : height + paddingTop + paddingBottom);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 子View 开始布局 (l,t)
        // 子View如果没超出当前，则把能放得下的一行子View叠加在一起 重新调整 l 和 t.上一行最大高 叠加上 当前行高
        // 如果超出当前，则换行
        int cCount = getChildCount();
        int cl = 0;
        int ct = 0;
        cl += getPaddingLeft();
        ct += getPaddingTop();

        // 行最大高。 叠加
        int lineHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();
            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();
            // This is the same test as in onMeasure, but it uses the laid-out width r - l. cl
            // already includes the left padding, so only the right padding is added here.
            if (cParams.leftMargin + cl + cWidth + cParams.rightMargin + getPaddingRight() > r - l) {
                // 换行
                cl = getPaddingLeft();
                // 新的位置. 利用该类新的行高
                ct += lineHeight;
                // 重新取行新高
                lineHeight = getChildAt(i).getMeasuredHeight() +  cParams.topMargin + cParams.bottomMargin;
            } else { // 没有换行...同行中. 叠加保存该行最大高
                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin);
            }
            // A child's left edge is its slot start plus leftMargin; cl then moves past the whole
            // margin box, so the next child starts after the right margin.
            childView.layout(cl + cParams.leftMargin, ct + cParams.topMargin, cl + cParams.leftMargin + cWidth, ct + cParams.topMargin + cHeight);
            cl = cl + cParams.leftMargin + cWidth + cParams.rightMargin;
        }
    }

}
