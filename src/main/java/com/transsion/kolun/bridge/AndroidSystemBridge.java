/*
 * Routes Android broadcasts and Settings changes to per-session listeners. getInstance must run
 * before getSession, which reads the static field directly. getSession then creates a Backend
 * holding a weak Context, a Handler and a listener, and returns an integer that the listen, cancel
 * and close methods use to find it. Broadcasts arrive through one receiver per session, and
 * settings through that session's SettingObserver, which keeps one SettingInfo per content Uri.
 * Both paths hand the listener an AndroidSystemEvent: broadcasts carry the received Intent, and
 * setting changes carry an Intent built here with type, name and value extras.
 */
package com.transsion.kolun.bridge;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import com.transsion.kolun.util.KolunLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AndroidSystemBridge {
    private static final String TAG = "AndroidSystemBridge";

    /**
     * Action of the Intent built for setting changes, which tells them apart from broadcast
     * intents reaching the same listener.
     */
    public static final String ACTION_SETTING_CHANGE = "setting_change";

    /**
     * Maps session ids to backends and serves as the monitor for every session lookup. close
     * leaves the entry in place, so a closed id still resolves.
     */
    private final SparseArray<Backend> mBackends = new SparseArray<>();

    private static final Object sLock = new Object();
    private static volatile AndroidSystemBridge sAndroidSystemBridge;

    /**
     * Uses "" as the default, so an unset or unreadable setting is reported as an empty string.
     */
    public void listenSetting(int session, int type, String name) {
        listenSetting(session, type, name, "");
    }

    /**
     * Throws for an unknown session. Because listen reports the current value at once, the
     * listener runs on the caller's thread while this lock is held.
     */
    public void listenSetting(int session, int type, String name, String defaultValue) {
        synchronized (mBackends) {
            Backend backend = mBackends.get(session);
            if (backend != null) {
                backend.settingObserver.listen(type, name, defaultValue);
            } else {
                throw new RuntimeException("must invoke getSession");
            }
        }
    }

    private AndroidSystemBridge() {

    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static AndroidSystemBridge getInstance() {
        if (sAndroidSystemBridge == null) {
            synchronized (sLock) {
                if (sAndroidSystemBridge == null) {
                    sAndroidSystemBridge = new AndroidSystemBridge();
                }
            }
        }
        return sAndroidSystemBridge;
    }

    public static int getSession(Context context, Handler handler, AndroidSystemEventListener outListen) {
        synchronized (sAndroidSystemBridge.mBackends) {
            // The id is the current count of backends, so the first session gets 0 and the next
            // gets 1; entries are never removed, so ids do not repeat.
            int session = sAndroidSystemBridge.mBackends.size();
            sAndroidSystemBridge.mBackends.put(session, new Backend(context, handler, outListen));
            return session;
        }
    }

    /**
     * Unregisters only if the Context is still alive and swallows exceptions such as an already
     * unregistered receiver. The receiver field keeps its value, so a later listenBroadcast on
     * this session throws.
     */
    public void cancelListenBroadcast(int session) {
        synchronized (mBackends) {
            Backend backend = mBackends.get(session);
            if (backend != null) {
                if (backend.broadcastReceiver != null) {
                    final Context context = backend.weakContext.get();
                    if (context != null) {
                        try {
                            context.unregisterReceiver(backend.broadcastReceiver);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            } else {
                throw new RuntimeException("must invoke getSession");
            }
        }
    }

    public void cancelListenSetting(int session, int type, String name) {
        synchronized (mBackends) {
            Backend backend = mBackends.get(session);
            if (backend != null) {
                backend.settingObserver.unListen(type, name);
            } else {
                throw new RuntimeException("must invoke getSession");
            }
        }
    }


    /**
     * Unlike the other session methods, an unknown session only logs a warning.
     */
    public void close(int session) {
        synchronized (mBackends) {
            Backend backend = mBackends.get(session);
            if (backend != null) {
                if (backend.broadcastReceiver != null) {
                    final Context context = backend.weakContext.get();
                    if (context != null) {
                        try {
                            context.unregisterReceiver(backend.broadcastReceiver);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
                // Drops the observer from every Uri of this session in a single call.
                backend.settingObserver.unListen();
            } else {
                KolunLog.w(TAG, "session is not exist : " + session);
            }
        }
    }

    public void listenBroadcast(int session, IntentFilter intentFilter) {
        synchronized (mBackends) {
            Backend backend = mBackends.get(session);
            if (backend != null) {
                // One receiver per session: a second call throws even with a different filter.
                if (backend.broadcastReceiver != null) {
                    throw new RuntimeException("must invoke listenBroadcast once");
                }
                backend.broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (backend.listener != null) {
                            backend.listener.onAndroidSystemEvent(new AndroidSystemEvent(intent));
                        }
                    }
                };
                final Context context = backend.weakContext.get();
                if (context != null) {
                    // Receives matching broadcasts for all users, with onReceive run on the
                    // backend's handler. If the Context is already gone, nothing is registered,
                    // but the field stays set.
                    context.registerReceiverAsUser(backend.broadcastReceiver, UserHandle.ALL, intentFilter, null, backend.handler);
                }
            } else {
                throw new RuntimeException("must invoke getSession");
            }
        }
    }

    public interface AndroidSystemEventListener {
        void onAndroidSystemEvent(AndroidSystemEvent event);
    }

    public static class AndroidSystemEvent {
        public final Intent mIntent;

        public AndroidSystemEvent(Intent intent) {
            mIntent = intent;
        }

        public Intent getIntent() {
            return mIntent;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("AndroidSystemEvent {");
            if (mIntent != null) {
                sb.append(mIntent);
            }
            sb.append(" }");
            return sb.toString();
        }
    }

    /**
     * Per-session state. The bridge and the observer both read its fields directly.
     */
    public static class Backend {
        /**
         * Held weakly so the bridge does not keep the Context alive; once it is collected,
         * register and unregister steps are skipped.
         */
        private final WeakReference<Context> weakContext;
        private final Handler handler;
        private final AndroidSystemEventListener listener;
        private BroadcastReceiver broadcastReceiver;
        private final SettingObserver settingObserver;

        public Backend(Context context, Handler handler, AndroidSystemEventListener outListen) {
            weakContext = new WeakReference<>(context);
            this.handler = handler;
            listener = outListen;
            settingObserver = new SettingObserver(this, handler);
        }
    }

    /**
     * A single instance is registered for every observed Uri, and onChange tells them apart by the
     * Uri it receives. The observing flag means registered with the resolver; the registered flag
     * means the caller currently wants events.
     */
    public static class SettingObserver extends ContentObserver {
        private final HashMap<Uri, SettingInfo> mSettingInfoMap = new HashMap<>();

        private final Backend backend;

        /**
         * If the Context is gone, nothing is unregistered and the flags are kept. The registered
         * flags are not touched.
         */
        public void unListen() {

            final Context context = backend.weakContext.get();
            if (context != null) {
                context.getContentResolver().unregisterContentObserver(this);
                synchronized (this) {
                    for (SettingInfo info : mSettingInfoMap.values()) {
                        info.observing = false;
                    }
                }
            }
        }

        /**
         * Only clears the flag, and the observer stays registered for that uri. onChange drops
         * events for entries that are not registered, and a later listen sets the flag again.
         */
        public void unListen(int type, String name) {
            synchronized (this) {
                final SettingInfo info = searchLocked(type, name);
                if (info != null) {
                    if (info.registered) {
                        info.registered = false;
                    }
                }
            }
        }

        public SettingObserver(Backend backend, Handler handler) {
            super(handler);
            this.backend = backend;
        }


        /**
         * Falls back to defaultValue when the name is null, the Context is collected, the type is
         * unknown or the setting is unset. Example: secure setting "x" absent, default "" gives
         * "".
         */
        private String getSettingValue(SettingInfo info) {
            if (info.name == null) {
                return info.defaultValue;
            }
            final Context context = backend.weakContext.get();
            if (context == null) {
                return info.defaultValue;
            }
            ContentResolver contentResolver = context.getContentResolver();
            String val = null;
            switch (info.type) {
                case SettingInfo.SETTING_GLOBAL:
                    val = Settings.Global.getString(contentResolver, info.name);
                    break;
                case SettingInfo.SETTING_SECURE:
                    val = Settings.Secure.getString(contentResolver, info.name);
                    break;
                case SettingInfo.SETTING_SYSTEM:
                    val = Settings.System.getString(contentResolver, info.name);
                    break;
            }
            return (val != null) ? val : info.defaultValue;
        }

        /**
         * Matches by type and name instead of by Uri, so an entry with a null name and null Uri is
         * still found. Callers must hold the lock on this observer.
         */
        private SettingInfo searchLocked(int type, String name) {
            for (SettingInfo info : mSettingInfoMap.values()) {
                if (info != null && info.equals(type, name)) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Creates the entry if needed, registers with the resolver once per Uri, then reports the
         * current value.
         */
        public void listen(int type, String name, String defaultValue) {
            synchronized (this) {
                SettingInfo info = searchLocked(type, name);
                // The entry is keyed by its Uri; a null name gives a null Uri, which HashMap
                // accepts as a key.
                if (info == null) {
                    info = new SettingInfo(type, name, defaultValue);
                    mSettingInfoMap.put(info.uri, info);
                }
                if (!info.registered) {
                    final Context context = backend.weakContext.get();
                    if (context != null) {
                        info.registered = true;
                        ContentResolver contentResolver = context.getContentResolver();
                        // After unListen(type, name) only registered was cleared, so this check
                        // stops the same observer being registered twice for one Uri. A null Uri
                        // is never registered.
                        if (!info.observing && info.uri != null) {
                            contentResolver.registerContentObserver(info.uri, false, this);
                            info.observing = true;
                        }
                        // Sends the current value straight away as an initial event, synchronously
                        // and under this observer's lock, which onChange re-enters.
                        onChange(true, info.uri);
                    }
                }
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            SettingInfo info;
            synchronized (this) {
                // Only the map read is locked; reading the value and calling the listener happen
                // outside it when the resolver calls in on the handler.
                info = mSettingInfoMap.get(uri);
            }
            // Changes for entries whose caller unlistened, or for unknown Uris, are dropped here.
            if (info != null && info.registered) {
                if (backend.listener != null) {
                    String val = getSettingValue(info);
                    Intent intent = new Intent(ACTION_SETTING_CHANGE);
                    intent.putExtra("type", info.type);
                    intent.putExtra("name", info.name);
                    intent.putExtra("value", val);
                    backend.listener.onAndroidSystemEvent(new AndroidSystemEvent(intent));
                }
            }
        }
    }

    /**
     * One requested setting, identified by table type and name, with the Uri derived from them.
     */
    public static class SettingInfo {
        /**
         * Select the Settings table: Global, Secure or System.
         */
        public static final int SETTING_GLOBAL = 0;
        public static final int SETTING_SECURE = 1;
        public static final int SETTING_SYSTEM = 2;

        final int type;
        final String name;
        final String defaultValue;
        final Uri uri;
        /**
         * True while a caller wants change events for this entry.
         */
        boolean registered;
        /**
         * True while the observer is registered with the resolver for this Uri.
         */
        boolean observing;

        public boolean equals(int type, String name) {
            return type == this.type && TextUtils.equals(name, this.name);
        }

        public boolean equals(SettingInfo settingInfo) {
            return settingInfo != null && settingInfo.uri == uri;
        }

        public SettingInfo(int type, String name, String defaultValue) {
            this.type = type;
            this.name = name;
            this.defaultValue = defaultValue;
            this.uri = getUri(type, name);
            registered = false;
        }

        /**
         * Returns null for a null name or an unknown type, so such entries never register an
         * observer.
         */
        private Uri getUri(int type, String name) {
            if (name == null) {
                return null;
            }
            switch (type) {
                case SETTING_GLOBAL:
                    return Settings.Global.getUriFor(name);
                case SETTING_SECURE:
                    return Settings.Secure.getUriFor(name);
                case SETTING_SYSTEM:
                    return Settings.System.getUriFor(name);
            }
            return null;
        }

    }
}
