package com.sellatra.commonlib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the stored login password encrypted (AES/CBC/PKCS5, random IV in front, Base64). The key
 * is made at random on first use and kept in the app's own preferences, so only this install can
 * read the stored password.
 */
public class AES {
    private static final String pref_aes_key = "pref_aes_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static synchronized SecretKeySpec key() {
        String stored = (String) SharedUtils.getValue(pref_aes_key, "");
        byte[] raw;
        if (SysUtil.isStrEmpty(stored)) {
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            SharedUtils.setValue(pref_aes_key, Base64.encodeToString(raw, Base64.NO_WRAP));
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    /** Encrypts data for storing. */
    public static String saveData(String data) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts what saveData stored; throws when it can't. */
    public static String getData(String data) throws Exception {
        byte[] in = Base64.decode(data, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
