/*
 * Draws a horizontal row of equal-width labelled segments inside a rounded outline, with the
 * selected segment filled and its label in white. onMeasure sizes every segment from the widest
 * label, onDraw splits the available width evenly among the labels, and onTouchEvent turns a tap
 * back into an index by the same even split. mSelectedIndex and mEnableWork are the shared state:
 * the setters change them and invalidate, onDraw reads them, and onTouchEvent writes the index
 * only while work is enabled.
 */
package com.zensavo.intelligentsignin.view.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zensavo.intelligentsignin.R;

/**
 * 分段选择控件。Labels come from app:segmentTexts ("是|否"), or from setText. setSelectedIndex
 * never fires the listener; a tap selects its segment first and then fires it.
 */
public class SegmentControl extends View {
    /**
     * While work is enabled, this colour is used for the outline, the selected fill and the
     * unselected labels; the grey replaces it when work is disabled.
     */
    private static final int COLOR_WORK = Color.parseColor("#1E88E5");
    private static final int COLOR_DISABLED = Color.parseColor("#9E9E9E");

    /**
     * Never null. An empty array stands for no labels, and onDraw and onTouchEvent check for it
     * before dividing by the length.
     */
    private String[] mTexts = new String[0];
    /**
     * Not range-checked. An index outside the labels fills no segment and turns no label white.
     */
    private int mSelectedIndex = 0;
    private boolean mEnableWork = true;
    private OnSegmentControlClickListener mOnSegmentControlClickListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRectF = new RectF();
    private final float mRadius;
    private final float mStrokeWidth;
    private final int mHorizontalPadding;
    private final int mVerticalPadding;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the view is built from code; then no text attribute is found and
        // mTexts stays empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl, defStyleAttr, 0);
        String texts = typedArray.getString(R.styleable.SegmentControl_segmentTexts);
        typedArray.recycle();
        if (texts != null) {
            // Example: "是|否" gives two segments. String.split drops trailing empty parts, so
            // "a|b|" also gives two.
            mTexts = texts.split("\\|");
        }
        // Converted once from dp, so the sizes follow the screen density.
        mRadius = dp(4);
        mStrokeWidth = dp(1);
        mHorizontalPadding = (int) dp(12);
        mVerticalPadding = (int) dp(8);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every segment is as wide as the widest label.
        float maxTextWidth = 0;
        for (String text : mTexts) {
            maxTextWidth = Math.max(maxTextWidth, mPaint.measureText(text));
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Example at density 2: a widest label of 28 px and 24 px of padding on each side give (28
        // + 48) x 2 = 152 px for two segments, plus the view's own padding.
        int width = (int) ((maxTextWidth + 2 * mHorizontalPadding) * mTexts.length) + getPaddingLeft() + getPaddingRight();
        int height = (int) (fm.descent - fm.ascent) + 2 * mVerticalPadding + getPaddingTop() + getPaddingBottom();
        // resolveSize clamps the wanted size to the parent's exact or at-most limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts.length == 0) {
            return;
        }
        int color = mEnableWork ? COLOR_WORK : COLOR_DISABLED;
        // The rectangle is inset by half the stroke width so the outer half of the outline is not
        // cut off at the view edge.
        float half = mStrokeWidth / 2;
        mRectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float segmentWidth = mRectF.width() / mTexts.length;

        // The fills are clipped to the rounded outline so their corners follow it. Restoring
        // before the stroke keeps the outline itself unclipped.
        canvas.save();
        mPath.reset();
        mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mRectF, mPaint);
        if (mSelectedIndex >= 0 && mSelectedIndex < mTexts.length) {
            mPaint.setColor(color);
            float left = mRectF.left + segmentWidth * mSelectedIndex;
            canvas.drawRect(left, mRectF.top, left + segmentWidth, mRectF.bottom, mPaint);
        }
        canvas.restore();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(color);
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
        for (int i = 1; i < mTexts.length; i++) {
            float x = mRectF.left + segmentWidth * i;
            canvas.drawLine(x, mRectF.top, x, mRectF.bottom, mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so with ascent -13 and descent 3 the
        // baseline sits 5 px below the centre.
        float baseline = mRectF.centerY() - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mTexts.length; i++) {
            // The selected label is white on the coloured fill; the others are drawn in the colour
            // on white.
            mPaint.setColor(i == mSelectedIndex ? Color.WHITE : color);
            canvas.drawText(mTexts[i], mRectF.left + segmentWidth * (i + 0.5f), baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With work disabled (or no labels) taps are ignored and pass through.
        if (!mEnableWork || mTexts.length == 0) {
            // Returning false also refuses ACTION_DOWN, so the view gets no further events of that
            // gesture and they go to its parent.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Only a lift inside the content width selects a segment; the vertical test uses the
            // full height, padding included.
            if (x >= 0 && x < contentWidth && event.getY() >= 0 && event.getY() <= getHeight()) {
                // Example: a content width of 300 with two labels and x 160 gives 160 x 2 / 300 =
                // 1.07, which truncates to index 1. The check x < contentWidth keeps the index
                // below the label count.
                mSelectedIndex = (int) (x * mTexts.length / contentWidth);
                invalidate();
                if (mOnSegmentControlClickListener != null) {
                    mOnSegmentControlClickListener.onSegmentControlClick(mSelectedIndex);
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets the ACTION_UP reach this view.
        return true;
    }

    /**
     * Relabels the segments and keeps the selected index.
     */
    public void setText(String... texts) {
        // The passed array is stored as is; a null array becomes empty.
        mTexts = texts == null ? new String[0] : texts;
        // Layout is requested because the measured width depends on the labels.
        requestLayout();
        invalidate();
    }

    /**
     * Selects a segment without firing the listener.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Turning work off greys the control and lets taps fall through; the selected index stays.
     */
    public void setEnableWork(boolean enableWork) {
        mEnableWork = enableWork;
        invalidate();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mOnSegmentControlClickListener = listener;
    }

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }
}
