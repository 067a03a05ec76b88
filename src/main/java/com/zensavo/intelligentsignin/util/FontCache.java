/*
 * Loads asset fonts on first request and keeps them in one static map keyed by asset path; the
 * synchronized method lets threads share that map.
 */
package com.zensavo.intelligentsignin.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * assets 字体缓存，每个字体只加载一次
 */
public class FontCache {

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static synchronized Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = fontCache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                // A failed load is never stored, so the next call with the same name tries the
                // asset again.
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }
}
