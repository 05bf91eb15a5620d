package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the app that the account changed: each call sends one local broadcast, naming the event
 * and carrying the caller's data, and keeps that data as the last state.
 */
public final class LoginNotifier {

    public static final String ACTION_ACCOUNT_CHANGED = "com.palm.id.ACCOUNT_CHANGED";

    /** The data of the last notice; null after a sign-out. */
    public static Bundle state;

    /** Sign-in state changed: data says is_login, or is null when signed out. */
    public static void notifyLogin(Context context, Bundle data) {
        send(context, "login", data);
    }

    /** The session ended and the local sign-in was cleared. */
    public static void notifyChanged(Context context, Bundle data) {
        send(context, "changed", data);
    }

    /** The refresh token expired and the local sign-in was cleared. */
    public static void notifyExpired(Context context, Bundle data) {
        send(context, "expired", data);
    }

    public static void notifyLogout(Context context, Bundle data) {
        send(context, "logout", data);
    }

    /** The account's profile or bound contacts changed. */
    public static void notifyAccountChanged(Context context, Bundle data) {
        send(context, "account", data);
    }

    private static void send(Context context, String event, Bundle data) {
        state = data;
        Intent intent = new Intent(ACTION_ACCOUNT_CHANGED);
        intent.putExtra("event", event);
        if (data != null) {
            intent.putExtras(data);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
