/*
 * Reports account analytics events through a lazily created singleton: construction initialises
 * the analytics SDK with app id 7710 and captures app and OS versions, each track method packs its
 * event fields into a Bundle, and sendEvent adds the shared version and network fields before
 * submitting a TrackEvent. storeHashedAccount separately writes a SHA-256 hash of an account
 * string into AccountState.
 */
package app.seltalio;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import analytics.AnalyticsTracker;

import app.device.AppHelpers;

import app.text.TextLogHelper;

import platform.PlatformUtils;

import props.SystemPropertyReader;

import session.AccountState;

import analytics.event.TrackEvent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PalmTracker {
    /**
     * Created once by getInstance and reused; it keeps only the application context.
     */
    public static PalmTracker instance;
    public final Context context;
    public String sessionId;
    public final String appVersion;
    public final String osVersion;

    /**
     * The input is hashed here, SHA-256 over its UTF-8 bytes turned into text by
     * PlatformUtils.bytesToString; null or empty input, or a hashing exception, stores an empty
     * hash, and accountType is reset to 0 every time.
     */
    public static void storeHashedAccount(String hashedAccount) {
        String sha256 = "";

        if (!TextUtils.isEmpty(hashedAccount)) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(hashedAccount.getBytes("UTF-8"));
                sha256 = PlatformUtils.bytesToString(digest.digest());
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        AccountState.accountType = 0;
        AccountState.accountHash = sha256;
    }

    public PalmTracker(Context context) {
        // Keeping the application context means the singleton does not hold whichever activity
        // first requested it.
        this.context = context.getApplicationContext();
        // Uses the same app id, 7710, that sendEvent tags on every event.
        AnalyticsTracker.init(this.context, "seltalio", 7710, false);
        String version = "";
        // If the BuildConfig class or its VERSION_NAME field cannot be read, appVersion stays
        // empty instead of failing construction.
        try {
            Class<?> clazz = Class.forName("tech.palm.id.BuildConfig");
            Field field = clazz.getField("VERSION_NAME");
            version = (String) field.get(null);
        } catch (Exception ignored) {
        }

        this.appVersion = version;
        String tranos = SystemPropertyReader.get("ro.tranos.version");
        // ro.tranos.version is preferred; only when it is empty is ro.os_product.version read.
        this.osVersion = TextUtils.isEmpty(tranos) ? SystemPropertyReader.get("ro.os_product.version") : tranos;
    }

    public static PalmTracker getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once created and the inner one
        // stops two racing threads from both constructing; later callers' contexts are ignored.
        if (instance == null) {
            synchronized (PalmTracker.class) {
                if (instance == null) {
                    instance = new PalmTracker(context);
                }
            }
        }
        return instance;
    }

    public final void trackButtonClick(String button, String uav, String pv) {
        Context context = this.context;
        Resources resources = context.getResources();
        // Besides the button, uav and pv, this adds the current time in dt and, when resources
        // exist, the first configured locale's language such as "en".
        Bundle bundle = AppHelpers.createStringBundle("button", button);
        bundle.putLong("dt", System.currentTimeMillis());
        if (resources != null) {
            bundle.putString("lang",
                    context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
        bundle.putString("uav", uav);
        bundle.putString("pv", pv);
        sendEvent(bundle, "agreement_up_bt_cl");
    }

    public final void trackLoginAutofill(String ti_s_page) {
        Bundle bundle = new Bundle();
        bundle.putString("ti_s_page", ti_s_page);
        sendEvent(bundle, "login_autofill");
    }

    public final void trackBindEnd(int ti_i_result, int bind_status, String ti_s_type) {
        Bundle bundle = new Bundle();
        bundle.putString("ti_s_type", ti_s_type);
        bundle.putInt("bind_status", bind_status);
        bundle.putInt("ti_i_result", ti_i_result);
        sendEvent(bundle, "bind_end");
    }

    public final void trackBindShow(int bind_status, String source, String ti_s_type) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("ti_s_type", ti_s_type);
        bundle.putInt("bind_status", bind_status);
        sendEvent(bundle, "bind_show");
    }

    public final void trackBindResult(int ti_i_result, String ti_s_type, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", ti_i_result);
        bundle.putString("ti_s_type", ti_s_type);
        // action is always 0, and reason is included only when non-empty.
        bundle.putInt("action", 0);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        sendEvent(bundle, "bing_tp_result");
    }

    public final void trackSmsResult(int ti_i_result, int sms_cnt, String reason,
            String login_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", ti_i_result);
        // reason is always written here, even when null, unlike the result methods that skip an
        // empty reason.
        bundle.putString("reason", reason);
        bundle.putString("login_type", login_type);
        bundle.putInt("sms_cnt", sms_cnt);
        sendEvent(bundle, "get_sms_result");
    }

    public final void trackLoginEnd(String login_by, long time, int ti_i_result, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("login_by", login_by);
        bundle.putInt("ti_i_result", ti_i_result);
        bundle.putString("reason", reason);
        bundle.putLong("time", time);
        sendEvent(bundle, "login_end");
    }

    public final void trackLoginShow(String source, String ti_s_record) {
        Bundle bundle = new Bundle();
        // An empty or null source is sent as "other"; ti_s_record is left out when empty.
        if (TextUtils.isEmpty(source)) {
            source = "other";
        }
        bundle.putString("source", source);
        if (!TextUtils.isEmpty(ti_s_record)) {
            bundle.putString("ti_s_record", ti_s_record);
        }
        sendEvent(bundle, "login_show");
    }

    public final void trackLoginStart(int pic_cnt, int sms_cnt, int ems_cnt, String login_by) {
        Bundle bundle = new Bundle();
        bundle.putString("login_by", login_by);
        bundle.putInt("pic_cnt", pic_cnt);
        bundle.putInt("sms_cnt", sms_cnt);
        bundle.putInt("ems_cnt", ems_cnt);
        sendEvent(bundle, "login_start");
    }

    public final void trackModifyAddressResult(int ti_i_result, String reason) {
        // TextLogHelper.intBundle seeds the bundle with ti_i_result; reason is added only when
        // non-empty.
        Bundle bundle = TextLogHelper.intBundle("ti_i_result", ti_i_result);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        sendEvent(bundle, "modify_addres_result");
    }

    public final void trackResetFinish(int ti_i_result, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", ti_i_result);
        bundle.putString("reason", reason);
        sendEvent(bundle, "reset_finish");
    }

    /**
     * Shared fields are written first and the caller's params merged last with putAll, so a param
     * named bp_v, palm_ver, os_v or net_work replaces the shared value; null params send only the
     * shared fields.
     */
    public final void sendEvent(Bundle params, String eventName) {
        Bundle bundle = AppHelpers.createStringBundle("bp_v", "2.1");
        bundle.putString("palm_ver", this.appVersion);
        bundle.putString("os_v", this.osVersion);
        Context context = this.context;
        boolean available = false;
        if (context != null) {
            // net_work is 1 only when an active network exists and reports itself available; no
            // active network gives 0.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                available = activeNetworkInfo.isAvailable();
            } else {
                available = false;
            }
        }

        bundle.putInt("net_work", available ? 1 : 0);
        if (params != null) {
            bundle.putAll(params);
        }

        Log.i("palm_id", "trackAccount ".concat(eventName));
        // Every event carries app id 7710 and the merged bundle.
        TrackEvent event = new TrackEvent(eventName, 7710);
        event.addParams(bundle);
        event.submit();
    }

    public final void trackVerifyPasswordResult(int ti_i_result, String reason) {
        Bundle bundle = TextLogHelper.intBundle("ti_i_result", ti_i_result);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        sendEvent(bundle, "verify_password_result");
    }
}
