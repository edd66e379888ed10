package com.minofen.finance.device;

import java.security.MessageDigest;

/**
 * SHA-1 摘要
 */
public class HashUtil {

    /** SHA-1 of the UTF-8 bytes of text, as 40 lower-case hex digits. */
    public static String hash(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
