/*
 * Compresses and decompresses bytes in the zlib format using java.util.zip, either whole arrays in
 * memory or through streams. The array methods run a Deflater or Inflater in 1024-byte chunks into
 * a ByteArrayOutputStream. On any failure they print the error and return the input array
 * unchanged. The stream methods wrap the caller's stream and do not close it.
 */
package com.zensavo.intelligentsignin.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * @Des ZLib 压缩解压缩工具
 */

public abstract class ZLibUtils {

    /**压缩
     *  @param data 待压缩的数据
     * @return byte[] 压缩的数据，失败时返回原数据
     */
    public static byte[] compress(byte[] data) {
        // Starts as the input, so on an exception the original bytes come back: a 10-byte input
        // that fails returns those same 10 bytes.
        byte[] output = data;
        Deflater compresser = new Deflater();
        compresser.reset();
        compresser.setInput(data);
        // finish marks the input as complete, so deflate keeps producing output, including the
        // stream trailer, until finished turns true.
        compresser.finish();
        // The input length is only the starting capacity; the stream grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // end frees the native zlib memory the Deflater holds.
        compresser.end();
        return output;
    }

    /**压缩
     *  @param  data 待压缩的数据
     *@param os 输出流
     */
    public static void compress(byte[] data, OutputStream os) {
        DeflaterOutputStream dos = new DeflaterOutputStream(os);
        try {
            dos.write(data, 0, data.length);
            // finish writes the remaining compressed bytes and the trailer without closing os,
            // which stays with the caller.
            dos.finish();
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**解压缩
     *  @param data 待解压缩的数据
     * @return byte[] 解压缩后的数据，失败时返回原数据
     */
    public static byte[] decompress(byte[] data) {
        byte[] output = data;
        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);

        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // A zero-byte inflate while more input or a preset dictionary is needed means the
                // data is truncated or needs a dictionary. Without this check, finished would
                // never turn true and the loop would not end. The exception is caught below, so
                // the input is returned.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib data");
                }
                o.write(buf, 0, i);
            }
            output = o.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                o.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        decompresser.end();
        return output;
    }

    /**解压缩
     * @param is 输入流
     * @return byte[]
     */
    public static byte[] decompress(InputStream is) {
        // Reads until read returns a count of zero or less. An IOException stops the reading, and
        // whatever was inflated so far is returned.
        InflaterInputStream iis = new InflaterInputStream(is);
        ByteArrayOutputStream o = new ByteArrayOutputStream(1024);
        try {
            int i = 1024;
            byte[] buf = new byte[i];

            while ((i = iis.read(buf, 0, i)) > 0) {
                o.write(buf, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return o.toByteArray();
    }
}
