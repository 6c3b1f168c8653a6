package com.jalrotro.baoduoduo.util;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {
    private static final String ALGORITHM = "HmacSHA1";
    private static final String KEY = "jalrotro-sign";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * HMAC-SHA1 of the data under the app's signing key, as lower-case hex.
     */
    public static String hmacSha1(String data) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(KEY.getBytes(UTF_8), ALGORITHM));
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two hex digits, so the result is always 40 characters. The & 0xff
            // stops negative bytes from sign-extending, so (byte) -1 prints as "ff".
            for (byte b : mac.doFinal(data.getBytes(UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, a null data included, comes out as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
