/*
 * Offers pending-intent launch entry points that, in every overload shown, only log an error under
 * one tag and return false or null without launching anything.
 */
package com.transsion.secondaryhome;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.transsion.secondaryhome.common.KolunKeep;

@KolunKeep
public class PendingIntentManager {

    /**
     * Returns false, so a caller that checks the result can take another launch path.
     */
    public static boolean startPendingIntent(Context context, int appId, PendingIntent pendingIntent) {
        Log.e("kolun_secondaryHome_sdk", "PendingIntentManager.startPendingIntent() method Local direct call is not supported!!!");
		return false;
    }

    /**
     * Returns null rather than an empty pair, so any caller must null-check before reading it.
     */
    private static Pair<Intent, ActivityOptions> getLaunchOptions(int appId) {
		Log.e("kolun_secondaryHome_sdk", "PendingIntentManager.getLaunchOptions() method Local direct call is not supported!!!");
		return null;
    }

    private static boolean startPendingIntent(Context context, PendingIntent pendingIntent, Pair<Intent, ActivityOptions> optionsPair) {
		Log.e("kolun_secondaryHome_sdk", "PendingIntentManager.startPendingIntent() method Local direct call is not supported!!!");
        return false;
    }

    public static boolean startPendingIntent(View view, PendingIntent pendingIntent) {
		Log.e("kolun_secondaryHome_sdk", "PendingIntentManager.startPendingIntent() method Local direct call is not supported!!!");
        return false;
    }

}
