/*
 * Turns a bitmap into 1-bit monochrome PCX bytes: a 128-byte header, then each row is read on its
 * own, thresholded into packed bits and run-length encoded separately. The row and line buffers
 * are allocated once and refilled for each row.
 */
package com.talnovia.cdf;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/*
 * 位图转 1 位单色 PCX（128 字节文件头 + 逐行 RLE 数据），供打印机 GM 命令下载
 */
public class PcxImageConverter {
    // 合成到白底后亮度不低于此值的像素视为白色，其余为黑色
    private static final int WHITE_THRESHOLD = 0xF0;
    private static final int DPI = 203;

    public byte[] convertToPcx(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 每行字节数须为偶数
        int bytesPerLine = ((width + 15) / 16) * 2;

        // Width 100 gives bytesPerLine 14, which is 112 bits with the last 12 as padding. The
        // capacity assumes no compression, and the stream grows if RLE expands a row.
        ByteArrayOutputStream out = new ByteArrayOutputStream(128 + bytesPerLine * height);
        out.write(createHeader(width, height, bytesPerLine), 0, 128);

        int[] pixels = new int[width];
        byte[] line = new byte[bytesPerLine];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            // 调色板 0 为黑、1 为白，行尾补位为白
            for (int i = 0; i < bytesPerLine; i++) {
                line[i] = (byte) 0xff;
            }
            for (int x = 0; x < width; x++) {
                if (!isWhite(pixels[x])) {
                    // Bits are packed most significant first: x = 10 clears bit 0x20 of byte 1,
                    // which makes that pixel palette index 0.
                    line[x >> 3] &= (byte) ~(0x80 >> (x & 7));
                }
            }
            encodeLine(line, out);
        }
        return out.toByteArray();
    }

    private static boolean isWhite(int color) {
        int alpha = (color >>> 24) & 0xff;
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        // Opaque pure red has luminance 76, so composed is 76 and the pixel prints black; a fully
        // transparent pixel composes to 255, white, whatever its color.
        int luminance = (r * 299 + g * 587 + b * 114) / 1000;
        // 透明部分按白底合成
        int composed = 255 - alpha * (255 - luminance) / 255;
        return composed >= WHITE_THRESHOLD;
    }

    /**
     * PCX RLE：重复字节或高两位为 11 的字节写成 (0xC0 | 次数, 字节)，次数最多 63，不跨行
     */
    private static void encodeLine(byte[] line, ByteArrayOutputStream out) {
        int i = 0;
        while (i < line.length) {
            byte value = line[i];
            int count = 1;
            while (i + count < line.length && line[i + count] == value && count < 63) {
                count++;
            }
            // A lone byte with its top two bits set would be read as a count, so it gets a prefix
            // too: a single 0xFF becomes C1 FF, three 0x00 become C3 00, and a lone 0x12 stays 12.
            if (count > 1 || (value & 0xC0) == 0xC0) {
                out.write(0xC0 | count);
            }
            out.write(value);
            i += count;
        }
    }

    /**
     * 文件头字段与 PcxHeader 的解析一致，16 位值为小端
     */
    private static byte[] createHeader(int width, int height, int bytesPerLine) {
        byte[] header = new byte[128];
        header[0] = 0x0A;// ID
        header[1] = 5;// 版本
        header[2] = 1;// RLE 编码
        header[3] = 1;// 像素位数
        putShort(header, 4, 0);
        putShort(header, 6, 0);
        // Window bounds are inclusive, hence width − 1 and height − 1.
        putShort(header, 8, width - 1);
        putShort(header, 10, height - 1);
        putShort(header, 12, DPI);
        putShort(header, 14, DPI);
        // 调色板：0 黑色，1 白色
        header[19] = (byte) 0xff;
        header[20] = (byte) 0xff;
        header[21] = (byte) 0xff;
        header[65] = 1;// 色彩平面数
        // Must equal the row length that convertToPcx encodes.
        putShort(header, 66, bytesPerLine);
        putShort(header, 68, 1);// 调色板类型：单色/彩色
        return header;
    }

    private static void putShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value & 0xff);
        data[offset + 1] = (byte) ((value >> 8) & 0xff);
    }
}
