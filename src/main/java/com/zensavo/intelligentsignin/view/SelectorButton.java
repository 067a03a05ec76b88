/*
 * Button that swaps its background for a state list: the current background when enabled or idle,
 * and a darkened copy of it while pressed and enabled. All three constructors run the same setup,
 * and updateImage rebuilds the state list from whatever background is set when it is called. At
 * that moment the background must be a BitmapDrawable, because the pressed copy is drawn from its
 * bitmap.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SelectorButton extends AppCompatButton {

    private Context context;

    public SelectorButton(Context context) {
        super(context);
        this.context = context;
        initMyButton();
    }

    public SelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMyButton();
    }

    public SelectorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMyButton();
    }

    private void initMyButton() {
        this.setBackgroundDrawable(newSelector());
    }

    public void updateImage() {
        this.setBackgroundDrawable(newSelector());
    }

    // 将图片变暗
    private Drawable changeBrightnessBitmap(Bitmap bitmap) {
        // Drawing into a new ARGB_8888 bitmap of the same size leaves the original bitmap, which
        // still backs the normal state, unchanged.
        Bitmap copyBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cMatrix = new ColorMatrix();
        // Subtracts 67 from the red, green and blue channels and leaves alpha as it is; results
        // are clamped at 0, so 200 becomes 133 and 40 becomes 0.
        cMatrix.set(new float[]{
                1, 0, 0, 0, -67,
                0, 1, 0, 0, -67,
                0, 0, 1, 0, -67,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(copyBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return new BitmapDrawable(copyBitmap);
    }

    private StateListDrawable newSelector() {
        StateListDrawable listDrawable = new StateListDrawable();
        Drawable normal = this.getBackground();

        // pressed & enabled 被按下，此处用一个变暗的图片来显示
        Drawable pressed = changeBrightnessBitmap(((BitmapDrawable) this.getBackground()).getBitmap());

        // StateListDrawable uses the first entry that matches, so pressed and enabled must come
        // before enabled alone, or the darker image would never show.
        listDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);


        listDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);

        //default 默认图片
        listDrawable.addState(new int[]{}, normal);
        return listDrawable;
    }

}
