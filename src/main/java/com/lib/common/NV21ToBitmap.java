/*
 * Converts NV21 camera frames, a full-size luma plane followed by interleaved V/U bytes at half
 * resolution, into ARGB_8888 bitmaps using integer arithmetic. The lazy singleton converts only
 * after init, and destory reverses that. Its int buffer is reused between calls and reallocated
 * only when the frame size changes.
 */
package com.lib.common;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * NV21 相机帧转 Bitmap
 */
public class NV21ToBitmap {

    private static NV21ToBitmap mInstance;

    private Context mContext;
    // 复用的像素缓冲
    private int[] mPixels;

    public static NV21ToBitmap getInstance() {
        if (mInstance == null) {
            mInstance = new NV21ToBitmap();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 转换失败（未初始化、数据不足）时返回 null
     */
    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        // A frame needs width*height luma bytes plus half as many chroma bytes, so 640×480 needs
        // 460800.
        if (mContext == null || nv21 == null || width <= 0 || height <= 0
                || nv21.length < width * height * 3 / 2) {
            return null;
        }
        try {
            int frameSize = width * height;
            if (mPixels == null || mPixels.length != frameSize) {
                mPixels = new int[frameSize];
            }
            for (int j = 0; j < height; j++) {
                // 每两行共用一行 VU 交错的色度数据
                int uvp = frameSize + (j >> 1) * width;
                int u = 0, v = 0;
                for (int i = 0; i < width; i++) {
                    int y = Math.max((nv21[j * width + i] & 0xff) - 16, 0);
                    // Even columns read the V-then-U pair that this pixel and the next one share.
                    if ((i & 1) == 0) {
                        v = (nv21[uvp++] & 0xff) - 128;
                        u = (nv21[uvp++] & 0xff) - 128;
                    }
                    // Fixed point with 10 fraction bits: the clamped sums fit in 18 bits, and the
                    // shifts below move bits 10–17 of each into the red, green and blue bytes. For
                    // example, Y byte 235 with neutral chroma gives 1192*219 = 261048, which is
                    // 254 per channel.
                    int y1192 = 1192 * y;
                    int r = clamp(y1192 + 1634 * v);
                    int g = clamp(y1192 - 833 * v - 400 * u);
                    int b = clamp(y1192 + 2066 * u);
                    mPixels[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(mPixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }

    /**
     * With mContext null, conversions return null until init runs again.
     */
    public void destory() {
        mPixels = null;
        mContext = null;
    }
}
