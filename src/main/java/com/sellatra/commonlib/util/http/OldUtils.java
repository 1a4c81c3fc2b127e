package com.sellatra.commonlib.util.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the old HTTP layer.
 */
public class OldUtils {

    /**
     * MD5 of the bytes as 32 lowercase hex digits, used for request signs and passwords.
     */
    public static String getMd5(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] md5 = digest.digest(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : md5) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
