/*
 * Keeps account data, session tokens and a key-upload flag as strings (JSON or plain) in a
 * key-value store reached through the application context. It also reads a signing key's exported
 * state and returns it as Base64 or as a SHA-256 fingerprint. Every write path calls
 * initContextHolder first. getConfig, getLinkedBd, getSignatureKeyBase64 and getKeyFingerprint
 * instead rely on an earlier call having set contextHolder, and otherwise return null or an empty
 * string.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.security.api.hap.TranCryptoManagerLite;
import com.transsion.security.api.hap.TranStoreManagerLite;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.Config;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import api.DebugUtil;

/**
 * 帐号信息储存
 * Account store.
 */
public final class AccountStore {

    /**
     * Set once by initContextHolder from the first non-null Context; while it is null, reads
     * return null or empty and writes do nothing.
     */
    public AppContextHolder contextHolder;
    /**
     * Created lazily by getOrCreateCipher with a random key and IV that nothing here persists, so
     * each AccountStore gets its own key.
     */
    public AesCipher cipher;

    /**
     * Holder-class idiom: INSTANCE is built once, thread-safely, when Holder is first loaded.
     */
    public static final class Holder {
        public static final AccountStore INSTANCE = new AccountStore();
    }

    /**
     * Builds the cipher only when none exists. The 16 random IV bytes match AES's 16-byte block
     * for CBC, and KeyGenerator picks the provider's default AES key size. If AES is unavailable,
     * aesKey stays null, so the cipher gets a null key and decrypt later throws.
     */
    public final AesCipher getOrCreateCipher() {
        if (cipher == null) {
            byte[] iv = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);

            KeyGenerator keyGen = null;
            byte[] aesKey = null;
            try {
                keyGen = KeyGenerator.getInstance("AES");
                SecretKey secretKey = keyGen.generateKey();
                aesKey = secretKey.getEncoded();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            cipher = new AesCipher(aesKey, iv);
        }
        return cipher;
    }

    /**
     * Overwrites the "account" entry with an empty string; getAccountInfo treats that empty value
     * as absent and returns null.
     */
    public final void clearAccount(Context context) {
        initContextHolder(context);
        if (contextHolder != null) {
            TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).putString("account", "");
        }
    }

    /**
     * A null accountRes leaves the store untouched; otherwise the Gson JSON replaces any previous
     * "account" entry.
     */
    public final void saveAccount(Context context, AccountRes accountRes) {
        if (accountRes != null) {
            initContextHolder(context);
            if (contextHolder != null) {
                String json = new Gson().toJson(accountRes);
                TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).putString("account", json);
            }
        }
    }

    /**
     * Merges into the stored Config: its other fields survive and only the two tokens change. If
     * the stored JSON fails to parse, getConfig returns null, so a fresh Config overwrites it and
     * the earlier fields are lost.
     */
    public final void saveConfig(Context context, String token, String refreshToken) {
        initContextHolder(context);
        Config config = getConfig();
        if (config == null) {
            config = new Config();
        }
        config.token = token;
        config.refreshToken = refreshToken;
        if (contextHolder != null) {
            String json = new Gson().toJson(config);
            TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).putString("config", json);
        }
    }

    /**
     * Writes "true" under its own key without touching Config.isKeyUploaded; isKeyUploaded checks
     * both.
     */
    public final void markKeyUploaded(Context context) {
        initContextHolder(context);
        if (contextHolder != null) {
            TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).putString("isKeyUploaded", "true");
        }
    }

    /**
     * Returns null with no holder, an empty entry, or a Gson failure; a failure also logs the raw
     * JSON.
     */
    public final Config getConfig() {
        if (contextHolder != null) {
            String json = TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).getString("config");
            if (!TextUtils.isEmpty(json)) {
                try {
                    return new Gson().fromJson(json, Config.class);
                } catch (Exception e) {
                    DebugUtil.logMessage("getConfig error:", json, "com.palm.id.log");
                }

            }
        }
        return null;
    }

    /**
     * Returns null unless an earlier call set contextHolder, since this method never calls
     * initContextHolder; the crypto manager itself uses the passed context. If "signatureAlias" is
     * not listed, it calls clearAll and exports the state again. A null export gives "", and
     * Base64 flag 2 is NO_WRAP, so the result has no line breaks.
     */
    public final String getSignatureKeyBase64(Context context) {
        if (contextHolder != null) {
            byte[] signatureKey = TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).exportState();
            List<String> keyEntities = TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).listEntries();
            boolean exists = keyEntities != null && keyEntities.contains("signatureAlias");
            if (!exists) {
                TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).clearAll();
                Log.d("com.palm.id.log", "generateSignatureKey");
                signatureKey = TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).exportState();
            }

            return signatureKey != null ? Base64.encodeToString(signatureKey, 2) : "";
        } else {
            return null;
        }
    }

    public final String getLinkedBd() {
        return contextHolder != null ? TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).getString("linked_bd") : null;
    }

    /**
     * Uses the same entry check as getSignatureKeyBase64, then returns the SHA-256 of the export
     * as 64 lowercase hex characters. It returns "" when there is no holder, the export is null,
     * or SHA-256 is missing.
     */
    public final String getKeyFingerprint(Context context) {
        String sdkCode = "";
        if (contextHolder != null) {
            byte[] signatureKey = TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).exportState();
            List<String> keyEntities = TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).listEntries();
            boolean exists = keyEntities != null && keyEntities.contains("signatureAlias");
            if (!exists) {
                TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).clearAll();
                Log.d("com.palm.id.log", "generateSignatureKey");
                signatureKey = TranCryptoManagerLite.Companion.getOrCreate(context.getApplicationContext()).exportState();
            }

            if (signatureKey != null) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    messageDigest.update(signatureKey);
                    byte[] digest = messageDigest.digest();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < digest.length; i++) {
                        // The 0xff mask maps a signed byte to 0–255, and one-digit results are
                        // zero-padded: 0x0A gives "a" and is appended as "0a"; -1 gives 255, "ff".
                        int x = digest[i] & 0xff;
                        String s = Integer.toHexString(x);
                        if (s.length() == 1) sb.append("0");
                        sb.append(s);
                    }
                    return sb.toString();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }

        }
        return sdkCode;
    }

    /**
     * Sets up the holder, then parses the "account" JSON; an empty or unparsable entry gives null.
     */
    public final AccountRes getAccountInfo(Context context) {
        initContextHolder(context);
        if (contextHolder != null) {
            String json = TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).getString("account");
            if (!TextUtils.isEmpty(json)) {
                try {
                    return new Gson().fromJson(json, AccountRes.class);
                } catch (Exception e) {
                    DebugUtil.logMessage("getAccountInfo error:", json, "com.palm.id.log");
                }

            }
        }
        return null;
    }

    /**
     * True if the stored Config has isKeyUploaded set or the "isKeyUploaded" entry equals "true";
     * false when there is no holder.
     */
    public final boolean isKeyUploaded(Context context) {
        initContextHolder(context);
        Config config = getConfig();
        if (config != null) {
            // config is non-null only when getConfig found a holder, so contextHolder is set here.
            return config.isKeyUploaded || "true".equals(TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).getString("isKeyUploaded"));
        } else {
            return contextHolder != null && "true".equals(TranStoreManagerLite.Companion.getOrCreate(contextHolder.context.getApplicationContext()).getString("isKeyUploaded"));
        }
    }

    /**
     * The unlocked check skips the lock once the holder is set; the check inside the lock stops
     * two threads from both creating one. The first non-null context wins and later ones are
     * ignored.
     */
    public final void initContextHolder(Context context) {
        if (context == null || contextHolder != null) {
            return;
        }

        synchronized (this) {
            if (contextHolder == null) {
                contextHolder = new AppContextHolder(context);
            }
        }
    }
}
