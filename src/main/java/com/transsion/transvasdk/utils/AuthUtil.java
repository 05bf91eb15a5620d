/*
 * Builds the three authentication fields for an access key: an origin string combining a random
 * nonce, the key, a UTC timestamp, the time zone and an identifier; a signature derived from MD5
 * digests of those parts; and a fixed version "1". getAuthMsg creates the nonce and timestamp once
 * and passes them to both helpers, so the origin and signature describe the same values.
 */
package com.transsion.transvasdk.utils;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

public class AuthUtil {

    public static Auth getAuthMsg(String accessKey){
        Auth auth = new Auth();
        String nonce = UUID.randomUUID().toString();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Whole seconds since the epoch.
        long timeStamp = calendar.getTimeInMillis()/1000;

        auth.tr_origin  = makeTrOrigin(nonce, accessKey, timeStamp, "tr_origin");
        // If signing throws, tr_signature stays null while origin and version are still returned.
        try {
            auth.tr_signature = makeTrSignature(auth.tr_origin, nonce, accessKey, timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        auth.tr_version = "1";
        return auth;
    }


    private static String makeTrOrigin(String nonce, String accessKey, long timeStamp, String identify){
        String origin;
        // getBytes uses the platform default charset, so the encoded bytes depend on it.
        String nonceBase64 = Base64.getEncoder().encodeToString(nonce.getBytes());
        String accessKeyBase64 = Base64.getEncoder().encodeToString(accessKey.getBytes());
        String timeZone = Utils.getTimeZone();

        // The layout is base64(nonce)@base64(accessKey)@seconds@timezone@identify.
        origin = nonceBase64 + "@" + accessKeyBase64
                + "@" + timeStamp + "@" + timeZone
                + "@" + identify;
        return origin;
    }

    private static String makeTrSignature(String trOrigin, String nonce, String accessKey, long timestamp) throws Exception{
        String signature;
        String token;

        // The signature is the lowercase string of MD5(origin), then ".", then the lowercase
        // string of MD5 over the mixed token built below.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] trOriginByte = digest.digest(trOrigin.getBytes());
        String trMD5Token = AESUtil.parseByte2HexStr(trOriginByte);
        trMD5Token = trMD5Token.toLowerCase();

        MessageDigest digestTr = MessageDigest.getInstance("MD5");
        byte[] trTokenByte = digestTr.digest(trOrigin.getBytes());
        String trToken = AESUtil.parseByte2HexStr(trTokenByte);
        trToken = trToken.toLowerCase();

        MessageDigest digestNonce = MessageDigest.getInstance("MD5");
        byte[] nonceByte = digestNonce.digest(nonce.getBytes());
        // digest() resets the instance, so reusing it gives an independent hash of the key.
        byte[] accessKeyByte = digestNonce.digest(accessKey.getBytes());
        String nonceToken = AESUtil.parseByte2HexStr(nonceByte);
        nonceToken = nonceToken.toLowerCase();
        String accessToken = AESUtil.parseByte2HexStr(accessKeyByte);
        accessToken = accessToken.toLowerCase();

        // Interleaves 8-character slices, nonce 0-8, key 8-16, nonce 16-24, key 24-32, for 32
        // characters; each string must therefore be at least 32 long.
        token = nonceToken.substring(0, 8) + accessToken.substring(8, 16)
                + nonceToken.substring(16, 24) + accessToken.substring(24,32);
        token = token + timestamp + trToken;
        MessageDigest token_digest = MessageDigest.getInstance("MD5");
        byte[] tokenByte = token_digest.digest(token.getBytes());
        String str = AESUtil.parseByte2HexStr(tokenByte);
        str = str.toLowerCase();
        signature = trMD5Token + "." + str;
        return signature;
    }

    /**
     * Plain holder filled by getAuthMsg.
     */
    public static class Auth{
        public String tr_origin;
        public String tr_signature;
        public String tr_version;
    }
}
