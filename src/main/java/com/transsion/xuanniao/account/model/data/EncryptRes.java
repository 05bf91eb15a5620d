/*
 * Wraps an encrypted, signed response as two Base64 strings. checkSign verifies responseSign
 * against a SHA-256 digest of the decoded responseData. dataJson decrypts the same decoded bytes
 * with a given AesCipher into a string. isSafe parses that string with Gson and compares its
 * verifyId with the expected one.
 */
package com.transsion.xuanniao.account.model.data;

import app.device.RsaSignature;

import app.account.AesCipher;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptRes implements Serializable {

    public String responseData;
    public String responseSign;

    public EncryptRes() {
        super();
    }

    /**
     * Returns false when either string is empty or any step throws. If SHA-256 is unavailable, a
     * null digest is passed on to the verifier.
     */
    public boolean checkSign() {
        if (!TextUtils.isEmpty(responseData) && !TextUtils.isEmpty(responseSign)) {
            try {
                byte[] dataBytes = Base64.decode(responseData.getBytes(), Base64.DEFAULT);
                byte[] dataDigest;
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    messageDigest.update(dataBytes);
                    dataDigest = messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    dataDigest = null;
                    e.printStackTrace();
                }
                return RsaSignature.verifySignature(responseSign, dataDigest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns "" when no cipher is given or when decoding or decryption fails. The decrypted bytes
     * are turned into text with the platform default charset.
     */
    public String dataJson(AesCipher aesCipher) {
        if (null != aesCipher) {
            try {
                byte[] src = Base64.decode(responseData.getBytes(), Base64.DEFAULT);
                byte[] decryptData = aesCipher.decrypt(src);
                String dataStr = new String(decryptData);
                return dataStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns false only when both the parsed verifyId and the expected verifyId are present and
     * differ. It returns true for empty JSON or when the parsed object has no verifyId.
     */
    public boolean isSafe(String dataJson, String verifyId) {
        if (!TextUtils.isEmpty(dataJson)) {
            BaseEncryptRes baseEnRes = (BaseEncryptRes) new Gson().fromJson(dataJson, BaseEncryptRes.class);
            if (!TextUtils.isEmpty(baseEnRes.verifyId)) {
                return TextUtils.equals(baseEnRes.verifyId, verifyId);
            }
        }
        return true;
    }
}
