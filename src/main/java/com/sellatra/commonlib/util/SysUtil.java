/*
 * Static helpers used across the library: null-tolerant string and collection checks, hex and byte
 * conversion, MD5 and SHA-256 hashing, AES decryption of hex-encoded keys, number parsing and
 * formatting, and HTML and colour helpers. The key path runs getNkey through saltMd5_enc to turn a
 * code into a 16-byte key, then decKey through hexStringToBytes, aesDecrypt and fixZeroString to
 * cut the plaintext at its first zero byte. Failures are mostly absorbed: hashing, crypto and
 * parsing return null, an empty string or a default instead of throwing, so callers must check
 * results. The class keeps no fields and every method is static.
 */
package com.sellatra.commonlib.util;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SysUtil {

    /**
     * Unlike String.equals, a null on either side gives false, so two nulls are not equal.
     */
    public static boolean equals(String str1, String str2) {
        if ((str1 == null) || (str2 == null)) {
            return false;
        }
        return str1.equals(str2);
    }

    /**
     * Ignores case by lowercasing both sides with the default locale; nulls give false as in
     * equals.
     */
    public static boolean equals2(String str1, String str2) {
        if ((str1 == null) || (str2 == null)) {
            return false;
        }
        return str1.toLowerCase().equals(str2.toLowerCase());
    }

    /**
     * Compares the string with the decimal text of the int, so "7" matches 7 but "07" does not; a
     * null string gives false.
     */
    public static boolean equals(String strA, int realName) {
        if ((strA == null) || ((realName + "") == null)) {
            return false;
        }
        return strA.equals((realName + ""));
    }

    public static boolean equals(Short short1, Short short2) {
        if ((short1 == null) || (short2 == null)) {
            return false;
        }
        return short1.equals(short2);
    }

    /**
     * Null and zero length both count as empty; the List and HashSet overloads apply the same rule
     * to size().
     */
    public static boolean isListEmpty(Object[] list) {
        return list == null || list.length <= 0;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isListEmpty(HashSet list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Only null and "" count as empty; whitespace such as " " does not.
     */
    public static boolean isStrEmpty(String str) {
        return str == null || equals("", str);
    }

    /**
     * Only String and List get an emptiness check; any other non-null object, including an empty
     * array or set, reports false.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            return isStrEmpty((String) obj);
        } else if (obj instanceof List) {
            return isListEmpty((List) obj);
        }
        return false;
    }

    /**
     * @param b
     * @return String
     * @Description byte[]转换成16进制的String
     */
    public static String bytesToHexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        if ((b != null) && (b.length > 0)) {
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF turns a negative byte into 0-255 before formatting, and single
                // digits get a leading 0, so (byte) -1 gives "FF" and 5 gives "05".
                int v = b[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
            return sb.toString().toUpperCase();
        } else {
            // A null or empty array returns null rather than "".
            return null;
        }
    }

    /**
     * Hex-encodes from startIndex up to min(b.length, startIndex + length), so asking for 10 bytes
     * from index 2 of an 8-byte array yields the 6 bytes at 2 to 7 as 12 uppercase digits;
     * null-on-empty matches the single-argument version.
     */
    public static String bytesToHexString(byte[] b, int startIndex, int length) {
        StringBuilder sb = new StringBuilder("");
        if ((b != null) && (b.length > 0)) {
            for (int i = startIndex; i < Math.min(b.length, length + startIndex); i++) {
                int v = b[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
            return sb.toString().toUpperCase();
        } else {
            return null;
        }
    }

    /**
     * @param s 字节串
     * @return byte 字节
     */
    public static byte[] hexStringToBytes(String s) {
        if ((s == null) || (s.equals(""))) {
            return null;
        }
        // An odd-length string gets a leading zero, so "ABC" becomes "0ABC" and decodes to {0x0A,
        // 0xBC}.
        if ((s.length() % 2) != 0) {
            s = "0" + s;
        }
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < (s.length() / 2); i++) {
            try {
                // Each pair is parsed as a base-16 int and narrowed to a byte, so "BC" (188) is
                // stored as -68; a pair that fails to parse is printed and leaves that byte 0.
                baKeyword[i] = (byte) (0xff & Integer.valueOf(s.substring(i * 2, i * 2 + 2), 16).byteValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return baKeyword;
    }

    /**
     * 组合date
     */
    public static Timestamp encodeTime(int year, int month, int day, int hour, int minute, int second) {
        // Zero-pads each field to the fixed widths that Timestamp.valueOf needs for its date-time
        // text.
        String time = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
        Timestamp ts = null;
        try {
            ts = Timestamp.valueOf(time);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure is printed and replaced by Timestamp(0), the epoch, so callers
            // never get null.
            ts = new Timestamp(0);
        }
        return ts;
    }

    public static String getGuid() {
        // Removing the four dashes from the 36-character UUID text leaves 32 uppercase hex digits.
        String uuid = UUID.randomUUID().toString().toUpperCase();
        uuid = uuid.replaceAll("-", "");
        return uuid;
    }

    /**
     * 生成随机数
     */
    public static String getRandom(int nums) {
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nums; i++) {
            int n = r.nextInt(10);
            if (i == 0) {
                // Only the first digit maps 0 to 1, so nums = 4 always gives a 4-digit string from
                // 1000 to 9999, with 1 twice as likely as any other leading digit; nums of 0 or
                // less gives "".
                n = (n == 0 ? 1 : n);
            }
            sb.append(String.valueOf(n));
        }
        DLog.e("16------", sb.toString());
        return sb.toString();
    }

    public static String getMd5Hash(String input) {
        // Uppercase hex of the MD5 digest; null when getMd5Hex fails, because bytesToHexString
        // returns null for a null array.
        String ret = SysUtil.bytesToHexString(getMd5Hex(input));
        return ret;
    }

    public static byte[] saltMd5_enc(String key) {
        // Puts the key between a fixed prefix and suffix before MD5, giving the 16 bytes that
        // getNkey uses as an AES-128 key.
        byte[] ret = SysUtil.getMd5Hex("Pdwe872H" + key + "5523^23H");
        return ret;
    }

    public static byte[] saltMd5_hash(String key) {
        // Uses a different fixed prefix and suffix than saltMd5_enc, so the check hash and the
        // decryption key differ for the same code.
        byte[] ret = SysUtil.getMd5Hex("Jte*32@3" + key + "ziMa327!");
        return ret;
    }

    public static byte[] getMd5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset; any exception, including one from a
            // null input, yields null.
            md.update(input.getBytes());
            byte b[] = md.digest();
            return b;
        } catch (Exception e) {
        }
        return null;
    }

    public static String getSha256(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(value.getBytes());
            // Same uppercase hex output as the MD5 path, but failure returns "" rather than null.
            return bytesToHexString(md.digest());
        } catch (Exception e) {

        }
        return "";
    }

    public static String getNkeyCodeHash(String code) {
        // An empty code yields "", so nkeyCodeOk accepts an empty code only against an empty
        // stored hash.
        if (isStrEmpty(code)) {
            return "";
        }
        return bytesToHexString(saltMd5_hash(code));
    }

    public static boolean nkeyCodeOk(String code, String codeHash) {
        // The stored hash must be uppercase hex exactly as bytesToHexString writes it; a lowercase
        // copy or a null never matches.
        return SysUtil.equals(getNkeyCodeHash(code), codeHash);
    }

    public static String getNkey(String nkey, String code) {
        // The code chooses the key: its salted MD5 is the 16-byte AES key used to decrypt the hex
        // text nkey.
        byte[] salt = saltMd5_enc(code);
        return decKey(nkey, salt);
    }

    public static String decKey(String keyStr, byte[] key) {
        // Every failure ends as "": empty hex gives null data, aesDecrypt returns null for null
        // data, a bad key or data not a multiple of 16 bytes, and fixZeroString maps null to "".
        byte[] data = hexStringToBytes(keyStr);
        data = aesDecrypt(data, key);
        String ret = fixZeroString(data);
        return ret;
    }

    public static String fixZeroString(byte[] strBuff) {
        if(strBuff == null){
            return "";
        }
        int num = 0;
        // Keeps only the bytes before the first zero, which drops any zero fill at the end of the
        // last 16-byte block, e.g. {0x41, 0x42, 0, 0x43} gives "AB"; a leading zero gives "".
        for (byte ch : strBuff) {
            if (ch == 0) {
                break;
            } else {
                num++;
            }
        }
        if (num == 0) {
            return "";
        }
        byte[] str = new byte[num];
        System.arraycopy(strBuff, 0, str, 0, num);
        String str1;
        try {
            str1 = new String(str, "UTF-8");
        } catch (Exception e) {
            // A decoding failure returns a single space, not "".
            str1 = " ";
        }

        return str1;
    }

    public static byte[] aesDecrypt(byte[] encryptedData, byte[] pwdStr) {
        try {
            SecretKeySpec key = new SecretKeySpec(pwdStr, "AES");
            // ECB without padding needs data whose length is a multiple of 16 and a key of 16, 24
            // or 32 bytes; anything else throws, which is printed and turned into null.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] result = cipher.doFinal(encryptedData);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] aesDecrypt(byte[] encryptedData, String pwdStr) {
        try {
            // The key comes from a KeyGenerator initialised with a SecureRandom built from the
            // password bytes, and decryption uses the provider's default AES transformation,
            // unlike the byte-key overload.
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = new SecureRandom(pwdStr.getBytes());
            kgen.init(128, secureRandom);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] aesEncrypt(byte[] clear, byte[] pwdStr) {
        try {
            SecretKeySpec key = new SecretKeySpec(pwdStr, "AES");
            // Mirrors aesDecrypt(byte[], byte[]): clear must already be a multiple of 16 bytes,
            // and zero fill added to reach that is what fixZeroString later drops.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(clear);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void sleep(long ms) {
        try {
            // An interruption ends the wait early and is swallowed without setting the thread's
            // interrupted flag again.
            Thread.sleep(ms);
        } catch (Exception ignored) {
        }
    }

    public static boolean startWith(String str, String preStr) {
        // A null or empty prefix gives false, whereas String.startsWith("") would give true;
        // contains treats an empty subStr the same way.
        return !isStrEmpty(str) && !isStrEmpty(preStr) && str.startsWith(preStr);
    }

    public static boolean contains(String mainStr, String subStr) {
        return !isStrEmpty(mainStr) && !isStrEmpty(subStr) && mainStr.contains(subStr);
    }

    public static boolean containsUpperCase(String mainStr, String subStr) {
        // Uppercases both sides so the test ignores case, e.g. ("Hello", "LL") is true.
        return !isStrEmpty(mainStr) && !isStrEmpty(subStr) && mainStr.toUpperCase().contains(subStr.toUpperCase());
    }

    public static double stringToDouble(String value, double defValue) {
        if(!isStrEmpty(value)){
            value = value.trim();
        }
        double result = defValue;
        // Trimming first means whitespace-only input falls back to defValue; TextUtils.isEmpty
        // also covers null, and unparsable text such as "abc" keeps defValue, while " 3.5 " gives
        // 3.5.
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean isNum(String str) {
        if(isStrEmpty(str)){
            return false;
        }
        // ASCII digits only: a sign, decimal point or space fails, so "-1" and "1.5" are false.
        return str.matches("^[0-9]+$");
    }

    public static String[] getStrList(String str, String exp) {
        // exp is checked literally by contains but split reads it as a regular expression; null
        // means the string was empty or lacked the separator, so "a" with "," gives null rather
        // than {"a"}.
        if (isStrEmpty(str) || !str.contains(exp)) {
            return null;
        }
        String[] strList = str.split(exp);
        return strList;
    }

    public static boolean isNubOrChar(String str) {
        // Accepts ASCII letters and digits plus CJK ideographs from U+4E00 to U+9FA5; an empty
        // string fails because + needs one character, and null throws.
        return str.matches("^[a-z0-9A-Z\u4e00-\u9fa5]+$");
    }

    public static boolean isNumChar(String str) {
        return str.matches("^[a-z0-9A-Z]+$");
    }

    public static int stringToInt(String value) {
        if(!isStrEmpty(value)){
            value = value.trim();
        }
        int result = 0;
        // Only plain digit strings are parsed, so negatives and decimals give 0; a digit string
        // beyond int range, such as "3000000000", throws inside parseInt and also gives 0.
        if ((value != null) && isNum(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                result = 0;
            }
        }
        return result;
    }

    public static long stringToLong(String value) {
        if(!isStrEmpty(value)){
            value = value.trim();
        }
        long result = 0;
        // Same digit-only gate as stringToInt, so negatives and decimals give 0.
        if ((value != null) && isNum(value)) {
            result = Long.parseLong(value);
        }
        return result;
    }

    public static String formatDouble(double num) {
        // "#.00" always prints two decimals but forces no integer digit, so 0.5 gives ".50" and 3
        // gives "3.00"; rounding is DecimalFormat's default HALF_EVEN.
        return new DecimalFormat("#.00").format(num);
    }

    public static String halfUp(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored as slightly less,
        // becomes "2.67", while 1 becomes "1.00".
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static CharSequence getHtml(String html) {
        html = isStrEmpty(html) ? "" : html;
        CharSequence text = html;
        // Null is first turned into ""; API 24 and later use the flags overload in legacy mode,
        // older releases the single-argument call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        return text;
    }

    public static String getData(String data) {
        return getData(data, "");
    }

    public static String getDataWithWu(String data) {
        return getData(data, "无");
    }

    public static String getDataWith0(String data) {
        return getData(data, "0");
    }

    /**
     * Returns origin when data is null or ""; the three wrappers above differ only in this
     * fallback.
     */
    public static String getData(String data, String origin) {
        return isStrEmpty(data) ? origin : data;
    }

    public static boolean isDarkColor2(int color) {
        // Weights 0-255 channels by 0.299, 0.587 and 0.114; mid grey 128 gives darkness 0.498, so
        // it counts as light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.5) {
            return false; // 浅色
        } else {
            return true; // 深色
        }
    }

    public static boolean isDarkColor(@ColorInt int color) {
        // Uses linearised relative luminance, so the same mid grey 128 scores about 0.216 and
        // counts as dark here; this method and isDarkColor2 can disagree on mid tones.
        return ColorUtils.calculateLuminance(color) < 0.5d;
    }

    public static int getRandomInt(int i){
       // Returns 0 to i - 1; i of 0 or less makes nextInt throw IllegalArgumentException.
       return  new Random().nextInt(i);
    }

    // 成都纬度
    public static double cdLat() {
        return 30.67;
    }

    // 成都经度
    public static double cdLng() {
        return 104.06;
    }


    /**
     * Maps 2 to 30 to Chinese numerals; every other value, including 1, 0, negatives and numbers
     * above 30, falls to the default.
     */
    public static String getCNNum(int num) {
        String pre_da = "";
        switch (num) {
            case 2:
                pre_da = "二";
                break;
            case 3:
                pre_da = "三";
                break;
            case 4:
                pre_da = "四";
                break;
            case 5:
                pre_da = "五";
                break;
            case 6:
                pre_da = "六";
                break;
            case 7:
                pre_da = "七";
                break;
            case 8:
                pre_da = "八";
                break;
            case 9:
                pre_da = "九";
                break;
            case 10:
                pre_da = "十";
                break;
            case 11:
                pre_da = "十一";
                break;
            case 12:
                pre_da = "十二";
                break;
            case 13:
                pre_da = "十三";
                break;
            case 14:
                pre_da = "十四";
                break;
            case 15:
                pre_da = "十五";
                break;
            case 16:
                pre_da = "十六";
                break;
            case 17:
                pre_da = "十七";
                break;
            case 18:
                pre_da = "十八";
                break;
            case 19:
                pre_da = "十九";
                break;
            case 20:
                pre_da = "二十";
                break;
            case 21:
                pre_da = "二十一";
                break;
            case 22:
                pre_da = "二十二";
                break;
            case 23:
                pre_da = "二十三";
                break;
            case 24:
                pre_da = "二十四";
                break;
            case 25:
                pre_da = "二十五";
                break;
            case 26:
                pre_da = "二十六";
                break;
            case 27:
                pre_da = "二十七";
                break;
            case 28:
                pre_da = "二十八";
                break;
            case 29:
                pre_da = "二十九";
                break;
            case 30:
                pre_da = "三十";
                break;
            default:
                pre_da = "一";
                break;
        }
        return pre_da;
    }
}
