/*
 * A text view that uses the regular font FontCache returns for fz_gbk_zh_normal.ttf; DisplayView
 * builds its title, content, badge and buttons from it.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zensavo.intelligentsignin.util.FontCache;

public class EatFoodyTextView extends AppCompatTextView {

    public EatFoodyTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public EatFoodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public EatFoodyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Runs after super, so any font from XML attributes is replaced; DisplayView's setBold and
     * setBOLD later set a different typeface on top of this one.
     */
    private void applyCustomFont(Context context) {
        this.setTypeface(FontCache.getTypeface("fz_gbk_zh_normal.ttf",context));
    }
}
