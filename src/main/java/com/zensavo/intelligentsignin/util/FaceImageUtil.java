/*
 * Encodes a Bitmap as Base64 JPEG text, and rotates camera preview frames by quarter turns. The
 * rotations treat the data as one byte per pixel, stored row by row, of width × height. Any bytes
 * after the first width × height, such as chroma data, are dropped from the rotated copy.
 */
package com.zensavo.intelligentsignin.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FaceImageUtil {
    /**
     * Compresses at JPEG quality 100. Base64.DEFAULT inserts line breaks into the text. A null
     * bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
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

    /**
     * 转换成正向的数据
     */
    public static byte[] rotateCameraPreview(int degrees, byte[] data, int mCameraWidth, int mCameraHeight) {
        // Only 90, 180 and 270 rotate. Any other value returns the same array unchanged.
        switch(degrees) {
            case 90:
                data = rotateCW(data, mCameraWidth, mCameraHeight);
                break;
            case 180:
                data = rotate180(data, mCameraWidth, mCameraHeight);
                break;
            case 270:
                data = rotateCCW(data, mCameraWidth, mCameraHeight);
        }
        return data;
    }

    /**
     * The output is height wide and width tall. Output row y is input column y, read from bottom
     * to top, so the 2×2 rows [a b],[c d] become [c a],[d b].
     */
    public static byte[] rotateCW(byte[] imageData, int imageWidth, int imageHeight) {
        byte[] rotatedImage = new byte[imageWidth * imageHeight];

        for (int y = 0, k=0; y < imageWidth; y++)
            for (int x = imageHeight-1; x >=0; x--)
                rotatedImage[k++] = imageData[x * imageWidth + y];

        return rotatedImage;
    }

    public static byte[] rotate180(byte[] imageData, int imageWidth, int imageHeight) {
        byte[] rotatedImage = new byte[imageWidth * imageHeight];

        // Reversing every byte is a half turn, and the dimensions stay the same.
        for (int i=rotatedImage.length-1,k=0; i>=0; i--)
            rotatedImage[k++] = imageData[i];

        return rotatedImage;
    }

    public static byte[] rotateCCW(byte[] imageData, int imageWidth, int imageHeight) {
        byte[] rotatedImage = new byte[imageWidth * imageHeight];

        // Reads in the same order as rotateCW but fills from the end, so [a b],[c d] becomes [b
        // d],[a c].
        for (int y = 0, k=rotatedImage.length-1; y < imageWidth; y++)
            for (int x = imageHeight-1; x >=0; x--)
                rotatedImage[k--] = imageData[x * imageWidth + y];

        return rotatedImage;
    }
}
