/*
 * Encrypts and decrypts text with AES in CBC mode using ISO 10126 padding, carrying the ciphertext
 * as Base64. Every call builds a fresh Cipher and rebuilds the same key and IV from two literals
 * placed around an app string resource. The encrypt method and both decrypt overloads therefore
 * agree only while those resources stay the same.
 */
package com.zensavo.intelligentsignin.util;

import com.lib.common.utils.Base64;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * 加密，结果为去掉换行的Base64字符串
     */
    public static String encrypt(String src){
        try{
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            cipher.init(Cipher.ENCRYPT_MODE,makeKey(),makeIv());
            byte[] bytes = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
            String result = Base64.encodeBytes(bytes);
            // Strips the CRLF breaks the Base64 encoder may insert, so the result fits on one
            // line.
            result = result.replaceAll("\r\n","");
            return result;
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密，失败时返回空字符串
     */
    public static String decrypt(String src){
        try{
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            cipher.init(Cipher.DECRYPT_MODE,makeKey(),makeIv());
            // Bad Base64, a wrong key or bad padding all land in the catch and yield an empty
            // string, so callers cannot tell a failure from an encrypted empty string.
            byte[] base64 = Base64.decode(src);
            return new String(cipher.doFinal(base64), StandardCharsets.UTF_8);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(byte[] src){
        try{
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            cipher.init(Cipher.DECRYPT_MODE,makeKey(),makeIv());
            byte[] base64 = Base64.decode(src);
            // Decodes the plaintext with the platform default charset, unlike the String overload,
            // and swallows errors without printing them.
            return new String(cipher.doFinal(base64));
        }catch (Exception e){
            return "";
        }
    }

    private static AlgorithmParameterSpec makeIv(){
        // For CBC the IV must be exactly 16 bytes; with the 8- and 4-character literals, the
        // resource part must supply 4 UTF-8 bytes or init throws.
        String appkeyIv = "IVPART01"
                + MainApplication.getInstance().getResources().getString(R.string.aes_iv_part)
                + new String(new char[]{'I','V','0','2'});
        return new IvParameterSpec(appkeyIv.getBytes(StandardCharsets.UTF_8));
    }

    private static Key makeKey(){
        // AES takes a key of 16, 24 or 32 bytes; the literals give 12 characters, so the resource
        // must add 4, 12 or 20 UTF-8 bytes.
        String appkeyAes = "KEYPART1"+MainApplication.getInstance().getResources().getString(R.string.aes_k_part)
                +new String(new char[]{'K','E','Y','2'});
        return new SecretKeySpec(appkeyAes.getBytes(StandardCharsets.UTF_8), "AES");
    }

}
