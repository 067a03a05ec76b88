/*
 * Thin delegation to java.util.Base64: encoding uses the basic padded alphabet without line
 * breaks, and decoding uses the MIME decoder.
 */
package com.lib.common.utils;

/**
 * Base64 编解码，交给 java.util.Base64
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    /**
     * 解码时忽略换行等非 Base64 字符
     */
    public static byte[] decode(String source) {
        return java.util.Base64.getMimeDecoder().decode(source);
    }

    public static byte[] decode(byte[] source) {
        return java.util.Base64.getMimeDecoder().decode(source);
    }
}
