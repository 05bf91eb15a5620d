/*
 * Builds the encrypted envelope for a request. The payload is turned into a JSON map, given a
 * signTime adjusted by a stored clock offset, and AES-CBC encrypted with the caller's key and IV.
 * The AES key and IV are then joined and encrypted with an embedded RSA public key, and a key
 * fingerprint and a signature over the ciphertext are added. generateReq fills all five fields of
 * one new CommReq and returns it.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.account.AccountStore;
import app.account.AesCipher;

import com.google.gson.Gson;
import com.transsion.security.api.hap.TranCryptoManagerLite;

import java.io.Serializable;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommReq implements Serializable {

    public String data;
    public String keyId;
    public String requestKey;
    public String requestSign;
    public long signTime;

    public static Object generateReq(Context context, AesCipher cipher, Object encrypt) throws Exception {
        AccountStore instance = AccountStore.Holder.INSTANCE;

        Gson gson = new Gson();

        CommReq cloudReq = new CommReq();
        long curSignTime = System.currentTimeMillis();
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        // key_time_diff is an offset added to the local clock and defaults to 0; for example local
        // 1,000,000 plus 5,000 gives signTime 1,005,000.
        long timeDiff = preferences.getLong("key_time_diff",0);
        cloudReq.signTime = curSignTime + timeDiff;

        // Round-trips the payload through JSON into a map so signTime can join it as one more
        // field; despite the declared type, values stay as Gson decodes them.
        HashMap<String, String> paramMap = gson.fromJson(gson.toJson(encrypt), HashMap.class);
        paramMap.put("signTime", String.valueOf(cloudReq.signTime));
        String s = gson.toJson(paramMap);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] inputBytes = s.getBytes();

        byte[] byteKey = cipher.key;
        byte[] ivParameter = cipher.iv;
        byte[] enc;
        try {
            SecretKeySpec aesKeySpec = new SecretKeySpec(byteKey, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(ivParameter);
            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aesCipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, ivSpec);
            enc = aesCipher.doFinal(inputBytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }

        // DEFAULT flags put line breaks in this Base64 text, unlike the NO_WRAP used for
        // requestKey and requestSign.
        cloudReq.data = enc != null ? Base64.encodeToString(enc, Base64.DEFAULT) : null;

        // keyIv is the key bytes followed by the IV bytes; a 16-byte key gives 32 bytes.
        byte[] keyIv = new byte[byteKey.length + ivParameter.length];
        System.arraycopy(byteKey, 0, keyIv, 0, byteKey.length);
        // The IV copy length is fixed at 16, the AES block size that the CBC init above already
        // requires of the IV.
        System.arraycopy(ivParameter, 0, keyIv, byteKey.length, 16);

        // Embedded RSA public key in Base64 X.509 form, turned into a key object in the next
        // steps.
        byte[] publicKey = Base64.decode(
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB".getBytes(), Base64.DEFAULT);
        // 转换为公钥对象
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        // 初始化加密对象
        Cipher cipher0 = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher0.init(Cipher.ENCRYPT_MODE, pubKey);
        // PKCS#1 v1.5 padding limits the input to the modulus size minus 11 bytes, so keyIv must
        // stay within that.
        byte[] requestKeyBytes = cipher0.doFinal(keyIv);
        cloudReq.requestKey = Base64.encodeToString(requestKeyBytes, Base64.NO_WRAP);

        // keyId is whatever the store's getKeyFingerprint returns for this context.
        cloudReq.keyId = instance.getKeyFingerprint(context);

        // requestSign stays "" when the store has no context or signing returns null; the signature covers
        // the encrypted bytes, not the plain text.
        String signIn = "";
        if (instance.contextHolder != null) {
            byte[] signOutBytes = TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).encrypt(enc);
            signIn = signOutBytes == null ? "" : Base64.encodeToString(signOutBytes, Base64.NO_WRAP);
        }
        cloudReq.requestSign = signIn;

        return cloudReq;
    }
}
