/*
 * Parses a PCX file header from a byte array into public fields and logs several of them. Two-byte
 * fields are little-endian, the 16-colour palette is packed into ARGB ints, and width and height
 * come from inclusive coordinate bounds. The array needs at least 128 bytes, since the filler loop
 * reads up to index 127; a shorter array throws ArrayIndexOutOfBoundsException.
 */
package com.talnovia.cdf;

import android.util.Log;

/*
 * PCX 文件头解析
 */
public class PcxHeader {
    public static final String TAG = "PcxHeader";
    public byte id; //ID
    public byte version;
    public byte encoding;//编码
    public byte bitsPerPixel;//像素位数
    public int xStart; //X 坐标范围
    public int yStart;//Y 坐标范围
    public int xEnd;//X 坐标范围
    public int yEnd;//Y 坐标范围
    public int horizontalResolution; //水平打印分辨率
    public int verticalResolution; //垂直打印分辨率
    public int[] colorPalette = new int[16];
    public byte reserved;
    public byte color_plane;
    public int bytesPerLine;   //每一行位图占据的字节数
    public short palette_type; //调色板信息
    public byte[] filler = new byte[58];

    public PcxHeader(byte[] header) {
        id = header[0];
        version = header[1];
        encoding = header[2];
        bitsPerPixel = header[3];
        Log.i(TAG, "bitsPerPixel=" + bitsPerPixel);
        // Low byte first; e.g. bytes 0x10, 0x02 give 0x0210 = 528. The short cast sign-extends, so
        // values above 32767 become negative.
        xStart = (short) (header[4] & 0xff | (header[5] & 0xff) << 8);
        yStart = (short) (header[6] & 0xff | (header[7] & 0xff) << 8);
        xEnd = (short) (header[8] & 0xff | (header[9] & 0xff) << 8);
        yEnd = (short) (header[10] & 0xff | (header[11] & 0xff) << 8);

        Log.i(TAG, "xStart=" + xStart);
        Log.i(TAG, "yStart=" + yStart);
        Log.i(TAG, "xEnd=" + xEnd);
        Log.i(TAG, "yEnd=" + yEnd);

        horizontalResolution = (short) (header[12] & 0xff | (header[13] & 0xff) << 8);
        verticalResolution = (short) (header[14] & 0xff | (header[15] & 0xff) << 8);
        Log.i(TAG, "horizontalResolution=" + horizontalResolution);
        Log.i(TAG, "verticalResolution=" + verticalResolution);

        //16: 16色调色板，每色3字节
        int index = 16;
        for (int i = 0; i < 16; i++, index += 3) {
            colorPalette[i] = (0xff) << 24 | ((header[index] & 0xff) << 16) | ((header[index + 1] & 0xff) << 8) | (header[index + 2] & 0xff);
        }
        //64
        reserved = header[index++];
        Log.i(TAG, "reserved=" + reserved);


        color_plane = header[index++];
        Log.i(TAG, "color_plane=" + color_plane);

        //66
        bytesPerLine = (short) (header[index++] & 0xff | ((header[index++] & 0xff) << 8));
        Log.i(TAG, "bytesPerLine=" + bytesPerLine);

        //68
        palette_type = (short) (header[index++] & 0xff | ((header[index++] & 0xff) << 8));

        //70
        for (int i = 0; i < 58; i++, index++) {
            filler[i] = header[index];
        }
    }


    public int getImageWidth() {
        // Bounds are inclusive, so xStart 0 and xEnd 99 give a width of 100.
        return xEnd - xStart + 1;
    }

    public int getImageHeight() {
        return yEnd - yStart + 1;
    }

    public byte getId() {
        return id;
    }

    public byte getVersion() {
        return version;
    }

    public byte getEncoding() {
        return encoding;
    }

}
