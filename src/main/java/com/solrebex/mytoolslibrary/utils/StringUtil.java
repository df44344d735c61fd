/*
 * String helpers: a mobile number check by regex, the MD5 hex digest of UTF-8 text, and byte
 * counts formatted with binary units.
 */
package com.solrebex.mytoolslibrary.utils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobile(String mobile) {
        // Null gives false; "13812345678" matches, while "12812345678" fails on its second digit.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 32位小写十六进制MD5
     */
    public static String toMd5(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0–255, so -1 prints as ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 字节数转为可读大小，例如 512B、1.50KB、3.20MB、1.00GB
     */
    public static String getFormatSize(double size) {
        // Below 1024, the fraction is cut off: 512.9 gives 512B.
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For example, 3355443
        // bytes gives 3276.80 KB and then 3.20 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds to two decimals, half up, so 1.505 in KB becomes 1.51KB.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
