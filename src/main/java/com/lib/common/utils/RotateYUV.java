/*
 * Converts an NV21 frame to a Bitmap through the NV21ToBitmap singleton, crops a padded region
 * around a given rectangle and rotates that crop; separately, it encodes any Bitmap as Base64 JPEG
 * text. getBestImage hands its crop to adjustPhotoRotation, and failures come back as null instead
 * of exceptions.
 */
package com.lib.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;

import com.lib.common.NV21ToBitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RotateYUV {

    public static Bitmap getBestImage(byte[] data, Rect rect, int width, int height, int rotation) {
        Bitmap bitmap = null;
        // Works on a copy so the padding below leaves the caller's rect unchanged.
        Rect rawRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
        // Pads 50 pixels on every side; e.g. rect (100,80,300,260) in a 640x480 frame becomes
        // (50,30,350,310), a 300x280 crop.
        int offset = 50;
        try {
            bitmap = NV21ToBitmap.getInstance().nv21ToBitmap(data, width, height);
            if (bitmap == null) return null;

            // 在原区域四周扩展边距，并限制在图像范围内
            rawRect.left -= offset;
            // A side pushed past the frame is pulled back to 1, or to the size minus 1 on the far
            // sides; e.g. left 20 becomes -30 and then 1. A right or bottom edge exactly equal to
            // width or height is kept as is.
            if (rawRect.left < 0)
                rawRect.left = 1;

            rawRect.right += offset;
            if (rawRect.right > width)
                rawRect.right = width - 1;

            rawRect.top -= offset;
            if (rawRect.top < 0)
                rawRect.top = 1;

            rawRect.bottom += offset;
            if (rawRect.bottom > height)
                rawRect.bottom = height - 1;

            // If the clamped region is empty or falls outside the bitmap, createBitmap throws and
            // the catch below returns null.
            bitmap = Bitmap.createBitmap(bitmap, rawRect.left, rawRect.top, rawRect.right - rawRect.left, rawRect.bottom - rawRect.top);

            if (bitmap != null) {
                bitmap = adjustPhotoRotation(bitmap, rotation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

        Matrix m = new Matrix();
        // Rotates about the centre; with a matrix, createBitmap sizes the result to the rotated
        // bounds, so 90 or 270 degrees swaps width and height, and filter=true smooths the
        // resampling.
        m.setRotate(orientationDegree, bm.getWidth() / 2f, bm.getHeight() / 2f);
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * bitmap转base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most JPEG detail, and Base64.DEFAULT inserts line breaks
                // into the text. Closing a ByteArrayOutputStream has no effect, so toByteArray
                // still works after close and the finally block's second close is harmless. A null
                // bitmap returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
