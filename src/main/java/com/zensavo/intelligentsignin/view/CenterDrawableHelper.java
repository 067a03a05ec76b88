/*
 * Moves the canvas so that a TextView's text and one compound drawable are drawn centered
 * together, not pinned to one side. preDraw takes the first non-null drawable in the order left,
 * top, right, bottom. It sets the gravity toward that side, then onCenterDraw translates the
 * canvas by half the unused space. The translation only affects drawing done on this canvas after
 * the call.
 */
package com.zensavo.intelligentsignin.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

final class CenterDrawableHelper {

    /**
     * 居中处理
     *
     * @param textView
     * @param canvas
     * @param drawable
     * @param pos      位置 Gravity.LEFT、Gravity.TOP、Gravity.RIGHT、Gravity.BOTTOM
     */
    private static void onCenterDraw(TextView textView, Canvas canvas, Drawable drawable, int pos) {
        //TextView控件的填充
        int realDrawablePadding = textView.getCompoundDrawablePadding();
        switch (pos) {
            case Gravity.LEFT:
            case Gravity.TOP:
            case Gravity.RIGHT:
            case Gravity.BOTTOM:
                // Left and top content starts at the near edge, so it is shifted forward (+1).
                // Right and bottom content is shifted back (-1).
                int direction = -1;
                if (pos == Gravity.LEFT || pos == Gravity.TOP) {
                    direction = 1;
                }
                if (pos == Gravity.TOP || pos == Gravity.BOTTOM) {
                    Paint.FontMetrics paintFontMetrics = textView.getPaint().getFontMetrics();
                    // Example: view height 200 and content height 120 give a shift of (200-120)/2
                    // = 40, down for TOP and up for BOTTOM.
                    float contentHeight = paintFontMetrics.descent - paintFontMetrics.ascent + drawable.getIntrinsicHeight() + realDrawablePadding + textView.getPaddingTop() + textView.getPaddingBottom();
                    canvas.translate(0, direction * (textView.getHeight() - contentHeight) / 2);
                } else {
                    // The text is measured as one line, so wrapped text would be treated as wider
                    // than it is drawn.
                    float contentWidth = textView.getPaint().measureText(textView.getText().toString()) + drawable.getIntrinsicWidth() + realDrawablePadding + textView.getPaddingLeft() + textView.getPaddingRight();
                    canvas.translate(direction * (textView.getWidth() - contentWidth) / 2, 0);
                }
                break;
            default:
                break;
        }
    }

    public static void preDraw(TextView textView, Canvas canvas) {
        //NO.1. 获取TextView的Drawables，索引0~3分别代表在控件的左、上、右、下的Drawable
        Drawable[] drawables = textView.getCompoundDrawables();
        // Only one drawable is centered. If both left and right are set, left wins.
        if (drawables[0] != null) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            onCenterDraw(textView, canvas, drawables[0], Gravity.LEFT);
        } else if (drawables[1] != null) {
            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            onCenterDraw(textView, canvas, drawables[1], Gravity.TOP);
        } else if (drawables[2] != null) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            onCenterDraw(textView, canvas, drawables[2], Gravity.RIGHT);
        } else if (drawables[3] != null) {
            textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            onCenterDraw(textView, canvas, drawables[3], Gravity.BOTTOM);
        }
    }
}
