/*
 * Shows one labelled row: a title, plus either text content, a badge colour chip, or text with a
 * pair of buttons. The row is inflated from view_infor_display_layout and configured through
 * chainable setters. Every constructor switches to a software layer and calls initView, which
 * inflates the layout without a parent and binds the child fields against it. initView then reads
 * title and content from XML attributes, applies them, and only then adds the inflated tree as
 * this view's child. Content controls the whole row's visibility, and setType picks which of the
 * content, badge and button parts are shown.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.util.LocalDisplay;

import java.util.Locale;

public class DisplayView extends LinearLayout {

    @BindView(R.id.titleTextView)
    EatFoodyTextView mTitleView;
    @BindView(R.id.contentTextView)
    EatFoodyTextView mContentView;
    @BindView(R.id.colorTextView)
    EatFoodyTextView mBadgeColorView;

    @BindView(R.id.buttonLayout)
    LinearLayout mButtonLayoutView;
    @BindView(R.id.firstButtonTextView)
    EatFoodyTextView mButton1;
    @BindView(R.id.secondButtonTextView)
    EatFoodyTextView mButton2;

    /**
     * With no attributes both stay null, so initView leaves the layout's title text as it is and
     * hides the row until content is set.
     */
    private String mTitle;
    private String mContent;

    public DisplayView(Context context) {
        super(context, null, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context, null, 0);
    }

    public DisplayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context, attrs, 0);
    }

    public DisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated with a null parent, so the tree is detached while the fields are bound and the
        // title and content are applied; addView at the end of initView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_infor_display_layout, null);
        ButterKnife.bind(this, view);
        // Only the XML constructors can pass non-null attrs; the code-only constructor skips the
        // attribute read.
        if (attrs != null) {
            TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DisplayStyleable, defStyleAttr, 0);
            // styleable indices: 1 = title, 0 = content
            mTitle = attributesArray.getString(1);
            mContent = attributesArray.getString(0);
            // recycle hands the TypedArray back for reuse and must come after both reads.
            attributesArray.recycle();
        }
        // setContent hides the whole row when the content attribute is missing or empty, so a
        // layout entry with only a title starts out GONE.
        setTitle(mTitle);
        setContent(mContent);
        addView(view);
    }

    /**
     * Overrides both text colours; setColorNormal restores a gray title and black content.
     */
    public DisplayView setColorRed() {
        mTitleView.setTextColor(Color.RED);
        mContentView.setTextColor(Color.RED);
        return this;
    }

    public DisplayView setBold() {
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mContentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return this;
    }

    public DisplayView setColorNormal() {
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text_color_gray));
        mContentView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text_color_black));
        return this;
    }

    /**
     * Unlike setBold, only the content text becomes bold.
     */
    public DisplayView setBOLD() {
        mContentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return this;
    }

    public DisplayView setBig() {
        // The size 35 is in dip, so the pixel size scales with screen density.
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        return this;
    }

    public DisplayView setTitle(String title) {
        this.mTitle = title;
        // A null or empty title leaves the previous title text on screen instead of clearing it.
        if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(this.mTitle);
        }
        return this;
    }

    public void setTitleWidth(int dp) {
        // The cast assumes the title view's layout params are LinearLayout.LayoutParams. The width
        // given in dp is passed through LocalDisplay.dp2px before it is set.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mTitleView.getLayoutParams();
        layoutParams.width = LocalDisplay.dp2px(dp);
        mTitleView.setLayoutParams(layoutParams);
    }

    public DisplayView setContentWithEmpty(String content) {
        this.mContent = content;
        // The literal string "null" counts as a missing value and shows blank text. In every case
        // the row stays visible, unlike setContent.
        if (mContent == null || TextUtils.isEmpty(mContent) || "null".equals(mContent)) {
            mContentView.setText("");
        } else {
            // Line breaks become spaces, so "A\nB" is shown and stored as "A B".
            content = content.replace("\n", " ");
            this.mContent = content;
            mContentView.setText(content);
        }
        setVisibility(View.VISIBLE);
        return this;
    }

    public void setType(int type) {
        // 0 shows the text only, 1 the badge only, and 2 the text plus the button row; any other
        // value leaves the current visibility unchanged.
        switch (type) {
            case 0:
                mContentView.setVisibility(View.VISIBLE);
                mBadgeColorView.setVisibility(View.GONE);
                mButtonLayoutView.setVisibility(View.GONE);
                break;
            case 1:
                mContentView.setVisibility(View.GONE);
                mBadgeColorView.setVisibility(View.VISIBLE);
                mButtonLayoutView.setVisibility(View.GONE);
                break;
            case 2:
                mContentView.setVisibility(View.VISIBLE);
                mBadgeColorView.setVisibility(View.GONE);
                mButtonLayoutView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setBadgeColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Lower-casing with Locale.ROOT makes "PINK" or "Pink" match "pink" whatever the
            // device locale is; the Chinese labels have no case and match as given.
            switch (color.toLowerCase(Locale.ROOT)) {
                case "pink":
                case "粉":
                case "粉色":
                    mBadgeColorView.setText("Pink");
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#e78bfa"));
                    break;
                case "yellow":
                case "黄":
                case "黄色":
                    mBadgeColorView.setText("Yellow");
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#F9F400"));
                    break;
                case "green":
                case "绿":
                case "绿色":
                    mBadgeColorView.setText("Green");
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#477124"));
                    break;
                case "grey":
                case "灰":
                case "灰色":
                    mBadgeColorView.setText("Grey");
                    // Only grey, white and black set a text colour; the other colours keep
                    // whatever text colour the badge already had.
                    mBadgeColorView.setTextColor(Color.WHITE);
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#959595"));
                    break;
                case "purple":
                case "紫":
                case "紫色":
                    mBadgeColorView.setText("Purple");
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#591e91"));
                    break;
                case "blue":
                case "蓝":
                case "蓝色":
                    mBadgeColorView.setText("Blue");
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#5b9bd5"));
                    break;
                case "red":
                case "红":
                case "红色":
                    mBadgeColorView.setText("Red");
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#ac0000"));
                    break;
                case "white":
                case "白":
                case "白色":
                    mBadgeColorView.setText("White");
                    mBadgeColorView.setTextColor(Color.BLACK);
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#E1DFDF"));
                    break;
                case "black":
                case "黑":
                case "黑色":
                    mBadgeColorView.setText("Black");
                    mBadgeColorView.setTextColor(Color.WHITE);
                    mBadgeColorView.setBackgroundColor(Color.parseColor("#000000"));
                    break;
                // An unrecognised name clears the chip to empty text on a transparent background,
                // the same result as an empty or null colour below.
                default:
                    mBadgeColorView.setText("");
                    mBadgeColorView.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
        } else {
            mBadgeColorView.setText("");
            mBadgeColorView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The buttons are visible only after setType(2); setting a title and listener does not change
     * their visibility.
     */
    public void setButton1ClickListener(String title, OnClickListener clickListener) {
        mButton1.setText(title);
        mButton1.setOnClickListener(clickListener);
    }

    public EatFoodyTextView getFirstButton(){
        return mButton1;
    }

    public EatFoodyTextView getSecondButton(){
        return mButton2;
    }

    public void setButton2ClickListener(String title, OnClickListener clickListener) {
        mButton2.setText(title);
        mButton2.setOnClickListener(clickListener);
    }

    /**
     * Empty content hides the entire row with GONE, so it takes no space, and any non-empty value
     * makes the row visible again.
     */
    public DisplayView setContent(String content) {
        this.mContent = content;
        if (mContent == null || TextUtils.isEmpty(mContent)) {
            setVisibility(View.GONE);
        } else {
            mContentView.setText(this.mContent);
            setVisibility(View.VISIBLE);
        }
        return this;
    }
}
