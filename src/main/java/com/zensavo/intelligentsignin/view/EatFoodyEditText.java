/*
 * An edit text that uses the regular font FontCache returns for fz_gbk_zh_normal.ttf; each
 * constructor sets it after the superclass setup.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zensavo.intelligentsignin.util.FontCache;

public class EatFoodyEditText extends AppCompatEditText {
    public EatFoodyEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public EatFoodyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);

    }

    public EatFoodyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);

    }

    /**
     * Because this runs after super, the regular typeface overrides any font from XML attributes,
     * including a bold text style.
     */
    private void applyCustomFont(Context context) {
        this.setTypeface(FontCache.getTypeface("fz_gbk_zh_normal.ttf",context));
    }
}
