/*
 * Launches a relay activity. RelayIntentBuilder packs the target's action, package, class,
 * categories, deeplink, flags, tip text, extras and an optional PendingIntent as extras on an
 * implicit Intent, whose only routing data is a fixed kolun URI. startUnfoldRelayActivity adds the
 * caller's package under "source" and starts the intent; buildPendingIntent does the same but
 * wraps it in an immutable PendingIntent. A second pair of helpers encodes a method name and an
 * int as JSON on a RemoteViews string call, and decodes it back.
 */
package com.transsion.secondaryhome;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.widget.RemoteViews;

import com.transsion.secondaryhome.common.KolunKeep;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Objects;

/**
 * 非二级屏手机，部分接口实现转介到二级屏
 */
@KolunKeep
public class StandRemoteHelper {

    private static final String TAG = "StandRemoteHelper";

    public static void startUnfoldRelayActivity(Context context, Intent intent) {
        try {
            // NEW_TASK is added because the context may not be an Activity, and starting an
            // activity from a non-Activity context without it throws. Only
            // ActivityNotFoundException is caught, so a missing relay handler is just logged while
            // other failures propagate.
            intent.putExtra(RelayIntentBuilder.KEY_FROM_SOURCE, context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, context.getPackageName() + " call startUnfoldRelayActivity failed", e);
        }
    }

    public static void startUnfoldRelayActivity(Context context, RelayIntentBuilder builder) {
        startUnfoldRelayActivity(context, builder.build());
    }


    @KolunKeep
    public static class RelayIntentBuilder {

        public final static String KEY_FROM_SOURCE = "source";
        public final static String KEY_TARGET_ACTION = "targetAction";
        public final static String KEY_TARGET_PKG = "targetPackage";
        public final static String KEY_TARGET_CLASS = "targetClass";
        public final static String KEY_TARGET_DEEPLINK = "targetDeeplink";
        public final static String KEY_TARGET_FLAGS = "targetFlags";
        public final static String KEY_TARGET_CATEGORIES = "targetCategories";
        public final static String KEY_TARGET_TIP = "tipText";
        public final static String KEY_TARGET_PENDING_INTENT = "pendingIntent";

        private final static String DATA = "kolun://com.transsion.secondaryhome.unfold.relay";

        private String mTargetAction;
        private String[] mTargetCategories;
        private String mTargetPackage;
        private String mTargetClass;
        private String mTargetDeeplink;
        private Bundle mTargetExtra;
        private String mTipText;
        private int mTargetFlags;
        private PendingIntent mPendingIntent;

        public Intent build() {
            // No action or component is set, so the system resolves the intent only by matching
            // this data URI against intent filters.
            Intent intent = new Intent().setData(Uri.parse(DATA));
            // Every key is written even when its field is unset: flags go in as 0 and unset
            // strings as null extras.
            intent.putExtra(KEY_TARGET_PKG, mTargetPackage).putExtra(KEY_TARGET_CLASS, mTargetClass).putExtra(KEY_TARGET_ACTION, mTargetAction)
                    .putExtra(KEY_TARGET_CATEGORIES, mTargetCategories).putExtra(KEY_TARGET_DEEPLINK, mTargetDeeplink).putExtra(KEY_TARGET_FLAGS, mTargetFlags)
                    .putExtra(KEY_TARGET_TIP, mTipText);
            // Extras are merged after the target keys, so a key such as "targetPackage" in the
            // extra Bundle overwrites the builder's value. The PendingIntent is added last, so the
            // extras cannot overwrite it.
            if (mTargetExtra != null) {
                intent.putExtras(mTargetExtra);
            }
            if (mPendingIntent != null) {
                intent.putExtra(KEY_TARGET_PENDING_INTENT, mPendingIntent);
            }
            return intent;
        }

        public PendingIntent buildPendingIntent(Context context) {
            Intent intent = build();
            intent.putExtra(KEY_FROM_SOURCE, context.getPackageName());
            // All relay intents share the same data and no action, so Intent.filterEquals treats
            // them alike and only the request code keeps their PendingIntents apart. Under
            // FLAG_UPDATE_CURRENT, two builders that hash to the same code share one
            // PendingIntent, and the later extras win.
            int requestCode = Objects.hash(intent.toUri(0), Arrays.hashCode(mTargetCategories), mPendingIntent);
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        public RelayIntentBuilder setTipText(String tipText) {
            mTipText = tipText;
            return this;
        }

        public RelayIntentBuilder setTargetPendingIntent(PendingIntent pendingIntent) {
            mPendingIntent = pendingIntent;
            return this;
        }

        public RelayIntentBuilder setTargetAction(String action) {
            mTargetAction = action;
            return this;
        }

        public RelayIntentBuilder setTargetCategories(String[] categories) {
            mTargetCategories = categories;
            return this;
        }

        public RelayIntentBuilder setTargetPackage(String pkg) {
            mTargetPackage = pkg;
            return this;
        }

        public RelayIntentBuilder setTargetClass(String cls) {
            mTargetClass = cls;
            return this;
        }

        /**
         * Writes the same field as setTargetDeeplink; whichever is called last wins.
         */
        public RelayIntentBuilder setTargetData(String deeplink) {
            mTargetDeeplink = deeplink;
            return this;
        }

        public RelayIntentBuilder setTargetDeeplink(String deeplink) {
            mTargetDeeplink = deeplink;
            return this;
        }

        public RelayIntentBuilder setTargetExtra(Bundle extra) {
            mTargetExtra = extra;
            return this;
        }

        public RelayIntentBuilder setTargetFlags(int flags) {
            mTargetFlags = flags;
            return this;
        }

    }

    /**
     * Encodes a JSON object with keys "params" and "name" and applies it to the view through
     * RemoteViews.setString, using the method name invokeStubMethod; getStubView reverses this. A
     * JSONException is only printed, and the RemoteViews is left unchanged.
     */
    public static void invokeStubView(RemoteViews remoteViews, int layoutId, String methodName, int params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("params", params);
            jsonObject.put("name", methodName);
            remoteViews.setString(layoutId, "invokeStubMethod", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the text is not JSON or lacks either key; getInt also accepts a numeric
     * string such as "3". Example: the JSON that invokeStubView writes for "play" and 3 yields
     * Pair("play", 3).
     */
    public static Pair<String, Integer> getStubView(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String name = jsonObject.getString("name");
            int params = jsonObject.getInt("params");
            Pair<String, Integer> stringIntegerPair = new Pair<>(name, params);
            return stringIntegerPair;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
