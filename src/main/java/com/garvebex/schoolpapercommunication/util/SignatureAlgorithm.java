/*
 * Computes MD5 digests as lowercase hexadecimal text; getMD5 only delegates to md5.
 */
package com.garvebex.schoolpapercommunication.util;

import java.security.MessageDigest;

/**
 * 签名算法
 */
public class SignatureAlgorithm {

    /**
     * 请求签名用的MD5（小写十六进制）
     */
    public static String getMD5(String str) {
        return md5(str);
    }

    public static String md5(String str) {
        try {
            // Hashes the UTF-8 bytes; a null argument ends up as a RuntimeException from the catch
            // below.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0 to 255, so -1 prints as ff; the
                // 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
