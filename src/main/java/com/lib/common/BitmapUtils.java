/*
 * Renders text as a black-on-white barcode with ZXing: the writer's bit matrix is turned cell by
 * cell into pixels, with set cells black and clear cells white, and then copied into an ARGB_8888
 * bitmap. Any exception yields null.
 */
package com.lib.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class BitmapUtils {

    /**
     * 生成二维码/条码图片，黑码白底；内容无法编码时返回 null
     */
    public static Bitmap encode2dAsBitmap(String contents, BarcodeFormat format, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Keeps the blank border around the code to one module.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
            // Sizes come from the matrix, not the arguments, so the pixel array and the bitmap
            // always match what the writer produced.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
