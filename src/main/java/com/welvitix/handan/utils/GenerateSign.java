package com.welvitix.handan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * FaceID 接口签名：base64(HMAC-SHA1(secret, 原文) + 原文)，原文为 a=apiKey&b=过期时间&c=当前时间&d=随机数
 */
public class GenerateSign {

    /**
     * A fresh random d on each call makes signatures differ. Any failure, a null secret included,
     * becomes IllegalStateException.
     */
    public static String appSign(String apiKey, String secret, long nowSec, long expireSec) {
        try {
            int rand = new SecureRandom().nextInt(Integer.MAX_VALUE);
            String raw = "a=" + apiKey + "&b=" + expireSec + "&c=" + nowSec + "&d=" + rand;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hmac = mac.doFinal(raw.getBytes(StandardCharsets.UTF_8));
            byte[] rawBytes = raw.getBytes(StandardCharsets.UTF_8);
            // The 20-byte HMAC comes first: a 30-byte text gives 50 bytes.
            byte[] all = new byte[hmac.length + rawBytes.length];
            System.arraycopy(hmac, 0, all, 0, hmac.length);
            System.arraycopy(rawBytes, 0, all, hmac.length, rawBytes.length);
            // DEFAULT wraps lines at 76 characters and adds a trailing newline.
            return Base64.encodeToString(all, Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA1 sign failed", e);
        }
    }
}
