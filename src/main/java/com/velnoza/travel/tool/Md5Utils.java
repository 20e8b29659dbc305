/*
 * Hashes text as UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex digits.
 */
package com.velnoza.travel.tool;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class Md5Utils {

    /**
     * 32位小写十六进制MD5，如 "123456" -> "e10adc3949ba59abbe56e057f20f883e"
     */
    public static String encryptH(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
                // digits, so byte 0x0a becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
