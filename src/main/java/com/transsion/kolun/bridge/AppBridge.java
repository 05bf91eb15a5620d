/*
 * Connects this process to another installed app in one of four styles: a bound service (plain,
 * AIDL or Messenger), a content provider, or a default-network listener. The abstract base only
 * checks and stores the target package, the application context and a type code, and each subclass
 * implements connect and disconnect. The service bridge keeps a bind state under a lock and
 * rebinds under the current user's context when a user switch completes. Its connection callbacks
 * feed overridable hooks, which the Messenger bridge uses to queue messages until the remote
 * Messenger arrives and then flush them in order.
 */
package com.transsion.kolun.bridge;

import android.app.ActivityManager;
import android.app.SynchronousUserSwitchObserver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.UserHandle;

import com.transsion.kolun.util.KolunLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于是 KOLUN通信的桥接类
 */
public abstract class AppBridge {
    private static final boolean DEBUG = true;
    /**
     * Built per instance from the runtime subclass's simple name plus the package, for example
     * "MessengerBridge[pkg]", so log lines from different bridges can be told apart.
     */
    public final String TAG;

    private final int mType;
    private final String mPackageName;
    private final Context mContext;

    /**
     * Type codes are passed to the constructor and handed back by getBridgeType; the base class
     * never checks them against this set.
     */
    protected static final int TYPE_SERVICE = 0;
    protected static final int TYPE_SERVICE_AIDL = 1;
    protected static final int TYPE_SERVICE_MESSENGER = 2;
    protected static final int TYPE_CONTENT_PROVIDER = 3;
    protected static final int TYPE_HTTP = 4;

    /**
     * Packages whose messages MessengerBridge.sendMessage gates on the shared app state; any
     * package not in this list is never gated.
     */
    public static List<String> LIMIT_PKG_LIST;

    static {
        LIMIT_PKG_LIST = new ArrayList<>();
        LIMIT_PKG_LIST.add("com.transsion.kolun.assistant");
    }

    /**
     * A null context or package fails fast. Only the application context is kept, so the bridge
     * does not hold on to the caller's context.
     */
    public AppBridge(Context context, String packageName, int type) {
        if (packageName == null || context == null) {
            throw new IllegalArgumentException(
                "context, packageName,  must not null,  [ " + context + " " + packageName + " ]");
        } else {
            TAG = getClass().getSimpleName() + "[" + packageName + "]";
            mPackageName = packageName;
            mContext = context.getApplicationContext();
            mType = type;
        }
    }

    /**
     * 检测 应用是否存在 并且已启用
     */
    private static boolean isAppExistAndEnabled(Context context, String pkg) {
        // Returns true only when the name is non-empty, the package is installed and its
        // application is enabled. Any exception from either lookup, such as an uninstalled
        // package, leaves appInfo null and gives false.
        boolean result = false;
        if (pkg != null && !"".equals(pkg)) {
            ApplicationInfo appInfo = null;
            try {
                // 应用是否被卸载
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
                if (packageInfo != null) {
                    // 应用是否被禁用
                    appInfo = context.getPackageManager().getApplicationInfo(pkg, 0);
                }
            } catch (Exception e) {
            }
            if (appInfo != null) {
                result = appInfo.enabled;
            }
        }
        return result;
    }

    /**
     * Opens the bridge; each subclass decides what the returned flag means.
     */
    public abstract boolean connect();

    public abstract void disconnect();

    public int getBridgeType() {
        return mType;
    }

    public Context getContext() {
        return mContext;
    }

    public String getPackageName() {
        return mPackageName;
    }

    /**
     * 服务连接类
     */
    public static class ServiceBridge extends AppBridge {
        private final ComponentName mComponentName;
        private final Intent mIntent;
        private final Object mLock = new Object();
        private final int mFlag;
        /**
         * Written only under mLock and volatile for lock-free reads. It starts as UNKNOWN, becomes
         * BINDING or REFUSE from bindService, CONNECTED or DISCONNECTED from the connection
         * callbacks, and DISCONNECTED from unbind.
         */
        private volatile ServiceState mServiceState = ServiceState.UNKNOWN;
        /**
         * The context that binds and unbinds. It starts as the application context and is replaced
         * by a current-user context on each switch. unbindService must go through the same context
         * that bound, which is why onUserChange unbinds before resetting it.
         */
        Context mUserContext;
        /**
         * Null when registration threw or after disconnect; connect uses this to register again.
         */
        private volatile SynchronousUserSwitchObserver mSwitchObserver;

        public enum ServiceState {
            REFUSE, BINDING, CONNECTED, DISCONNECTED, UNKNOWN
        }

        public ServiceBridge(Context context, String packageName, String serviceName) {
            super(context, packageName, TYPE_SERVICE);
            if (serviceName == null) {
                throw new IllegalArgumentException(
                    "serviceName must not null,  [ " + context + " " + packageName + " null ]");
            }
            // The package and class name together form an explicit component for the bind intent.
            mComponentName = new ComponentName(packageName, serviceName);
            mIntent = new Intent();
            mIntent.setComponent(mComponentName);
            // BIND_AUTO_CREATE makes the system create the service if it is not running when
            // bound.
            mFlag = Context.BIND_AUTO_CREATE;
            mUserContext = getContext();
            // Every constructor registers the user-switch observer at once, so a completed switch
            // can trigger a bind even before connect is called.
            regUserChange();
        }

        public ServiceBridge(Context context, String packageName, Intent intent) {
            super(context, packageName, TYPE_SERVICE);
            if (intent == null) {
                throw new IllegalArgumentException(
                    " intent must not null,  [ " + context + " " + packageName + " null]");
            }
            // The component is read from the caller's intent and only stored; the intent itself is
            // what gets bound.
            mComponentName = intent.getComponent();
            mIntent = intent;
            mFlag = Context.BIND_AUTO_CREATE;
            mUserContext = getContext();
            regUserChange();
        }

        public ServiceBridge(Context context, String packageName, Intent intent, int type) {
            super(context, packageName, type);
            if (intent == null) {
                throw new IllegalArgumentException(
                        " intent must not null,  [ " + context + " " + packageName + " null]");
            }
            mComponentName = intent.getComponent();
            mIntent = intent;
            mFlag = Context.BIND_AUTO_CREATE;
            mUserContext = getContext();
            regUserChange();
        }

        public ServiceBridge(Context context, String packageName, String serviceName, int type) {
            super(context, packageName, type);

            if (serviceName == null) {
                throw new IllegalArgumentException(
                        "ServiceName must not null,  [ " + context + " " + packageName + " null ]");
            }
            mComponentName = new ComponentName(packageName, serviceName);
            mIntent = new Intent();
            mIntent.setComponent(mComponentName);
            mFlag = Context.BIND_AUTO_CREATE;
            mUserContext = getContext();
            regUserChange();
        }

        public ServiceBridge(Context context, String packageName, String serviceName, int type, int flag) {
            super(context, packageName, type);

            if (serviceName == null) {
                throw new IllegalArgumentException(
                        "serviceName must not null,  [ " + context + " " + packageName + " null ]");
            }
            mComponentName = new ComponentName(packageName, serviceName);
            mIntent = new Intent();
            mIntent.setComponent(mComponentName);
            mFlag = flag;
            mUserContext = getContext();
            regUserChange();
        }

        /**
         * Uses ActivityManager's service to get switch callbacks. Any Throwable is logged and
         * leaves mSwitchObserver null, so a later connect can try again.
         */
        private void regUserChange() {
            try {
                SynchronousUserSwitchObserver switchObserver = new SynchronousUserSwitchObserver() {
                    @Override
                    public void onUserSwitching(int userId) throws RemoteException {

                    }

                    @Override
                    public void onUserSwitchComplete(int newUserId) throws RemoteException {
                        KolunLog.i("ServiceBridge", "ServiceBridge onUserSwitchComplete newUserId " + newUserId);
                        // Runs the unbind, context-reset and rebind sequence for the user who is
                        // now in the foreground.
                        onUserChange();
                    }
                };
                ActivityManager.getService().registerUserSwitchObserver(switchObserver, TAG);
                mSwitchObserver = switchObserver;
            } catch (Throwable e) {
                KolunLog.e("ServiceBridge", "regUserChange error " + e.getMessage());
            }
        }

        private void unregUserChange() {
            // The field is read and cleared first, so a second call returns early instead of
            // unregistering the same observer twice.
            SynchronousUserSwitchObserver switchObserver = mSwitchObserver;
            mSwitchObserver = null;
            if (switchObserver == null) {
                return;
            }
            try {
                ActivityManager.getService().unregisterUserSwitchObserver(switchObserver);
            } catch (Throwable e) {
                KolunLog.e("ServiceBridge", "unregUserChange error " + e.getMessage());
            }
        }

        private void resetContext() {
            // Always derived from the application context for ActivityManager.getCurrentUser(),
            // not from the previous user's context.
            mUserContext = getContext().createContextAsUser(new UserHandle(ActivityManager.getCurrentUser()), 0);
        }

        /**
         * 用户切换
         */
        public void onUserChange() {
            try {
                // The order matters: unbind through the old user's context, tell the subclass it
                // is disconnected only if a binding existed, switch the context, then bind as the
                // new user. Resetting first would call unbindService on a context that never
                // bound.
                if (unbind()) {
                    onBridgeDisconnected();
                }
                resetContext();
                bindService();
            } catch (Throwable e) {
                KolunLog.e("ServiceBridge", "onUserChange unknown error " + e.getMessage());
            }
        }

        public void bindService() {
            synchronized (mLock) {
                KolunLog.d(DEBUG, TAG, "bindServiceLocked : " + mIntent + " " + mServiceState);
                // Skips only when already CONNECTED; from BINDING, REFUSE, DISCONNECTED or UNKNOWN
                // a new bindService call is made. A true result becomes BINDING, false becomes
                // REFUSE.
                if (mServiceState != ServiceState.CONNECTED) {
                    mServiceState = mUserContext.bindService(mIntent, mConnection, mFlag)
                        ? ServiceState.BINDING : ServiceState.REFUSE;
                }
            }
        }

        @Override
        public boolean connect() {
            // Registers again if the earlier attempt threw or disconnect removed the observer. The
            // method returns true whatever the bind outcome, so callers read getServiceState to
            // learn it.
            if (mSwitchObserver == null) {
                regUserChange();
            }
            bindService();
            return true;
        }

        @Override
        public void disconnect() {
            // User-switch handling stops first, so a switch arriving during teardown does not
            // rebind. unbind does not call onBridgeDisconnected, so the hooks hear nothing here.
            unregUserChange();
            unbind();
        }

        private boolean unbind() {
            synchronized (mLock) {
                // Only BINDING and CONNECTED count as bound. The true result tells onUserChange to
                // report a disconnect. A throw from unbindService is logged, and the state still
                // becomes DISCONNECTED.
                if (mServiceState == ServiceState.BINDING
                        || mServiceState == ServiceState.CONNECTED) {
                    try {
                        mUserContext.unbindService(mConnection);
                    } catch (Throwable e) {
                        KolunLog.e("ServiceBridge", "Service may not registered ");
                    }
                    mServiceState = ServiceState.DISCONNECTED;
                    return true;
                }
                return false;
            }
        }

        public ServiceState getServiceState() {
            synchronized (mLock) {
                return mServiceState;
            }
        }

        /**
         * Empty hooks for subclasses. They run on the thread that delivers ServiceConnection
         * callbacks, after the state has been updated.
         */
        public void onBridgeConnected(IBinder binder) {
        }

        public void onBridgeDisconnected() {
        }

        private final ServiceConnection mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (mLock) {
                    // The state is set before the hook runs, so getServiceState called from inside
                    // onBridgeConnected already reports CONNECTED.
                    mServiceState = ServiceState.CONNECTED;
                }
                onBridgeConnected(service);

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (mLock) {
                    // The binding is not released here. The state becomes DISCONNECTED, so the
                    // next bindService call binds again instead of waiting.
                    mServiceState = ServiceState.DISCONNECTED;
                }
                onBridgeDisconnected();
            }
        };

    }

    /**
     * Aidl接口实现类
     */
    public static class AidlBridge extends ServiceBridge {

        public AidlBridge(Context context, String packageName, String serviceName) {
            // Only selects the AIDL type code; the hooks stay empty for further subclasses to
            // fill.
            super(context, packageName, serviceName, TYPE_SERVICE_AIDL);
        }

        public AidlBridge(Context context, String packageName, Intent intent) {
            super(context, packageName, intent, TYPE_SERVICE_AIDL);
        }

        @Override
        public void onBridgeConnected(IBinder binder) {
        }

        @Override
        public void onBridgeDisconnected() {
        }

    }

    /**
     * Messager通信接口实现类
     */
    public static class MessengerBridge extends ServiceBridge {

        public interface MessengerStateCallback {
            void onMessengerStateChanged(Messenger messenger, boolean available);
        }

        /**
         * Values for setAppState. sAppState starts at 0, which is idle.
         */
        private static final int APP_STATE_IDLE = 0;
        private static final int APP_STATE_RUNNING = 1;

        /**
         * STATE_LOCK, sAppState and sShootOnce are static, so the gate in sendMessage is shared by
         * every MessengerBridge in the process.
         */
        private static final Object STATE_LOCK = new Object();
        private static int sAppState;
        private static boolean sShootOnce = false;
        /**
         * Messages waiting for a connection, guarded by this instance's monitor and flushed in
         * order when the remote side arrives.
         */
        private final List<Message> mMessageList = new ArrayList<>();
        /**
         * The remote Messenger, non-null only between onBridgeConnected and onBridgeDisconnected.
         */
        private Messenger mTheOtherSide;
        private MessengerStateCallback mCallback;

        public MessengerBridge(Context context, String packageName, String serviceName) {
            super(context, packageName, serviceName, TYPE_SERVICE_MESSENGER);
        }

        public MessengerBridge(Context context, String packageName, Intent intent) {
            super(context, packageName, intent, TYPE_SERVICE_MESSENGER);
        }

        public MessengerBridge(Context context, String packageName, String serviceName, MessengerStateCallback callback) {
            super(context, packageName, serviceName, TYPE_SERVICE_MESSENGER);
            mCallback = callback;
        }

        public MessengerBridge(Context context, String packageName, String serviceName, int bindFlag) {
            super(context, packageName, serviceName, TYPE_SERVICE_MESSENGER, bindFlag);
        }

        /**
         * Removes and returns the oldest queued message, or null when the queue is empty; the
         * caller must hold this instance's monitor.
         */
        private Message dequeueActionLocked() {
            if (mMessageList.size() > 0) {
                return mMessageList.remove(0);
            } else {
                return null;
            }
        }

        private void queueMessageLocked(Message action) {
            mMessageList.add(action);
        }

        /**
         * A false result means there is no remote Messenger yet or send threw RemoteException; the
         * caller then queues the message.
         */
        private boolean sendMessageInner(Message action) {
            synchronized (MessengerBridge.this) {
                if (mTheOtherSide != null) {
                    try {
                        mTheOtherSide.send(action);
                        return true;
                    } catch (RemoteException e) {
                        KolunLog.w(DEBUG, TAG, "Failed to send message " + e);
                    }
                }
                return false;
            }
        }

        @Override
        public void onBridgeConnected(IBinder binder) {
            synchronized (MessengerBridge.this) {
                // Each queued message is sent once, in order. A send that fails is logged and then
                // dropped, because the list is cleared afterwards.
                mTheOtherSide = new Messenger(binder);
                int count = mMessageList.size();
                for (int i = 0; i < count; i++) {
                    sendMessageInner(mMessageList.get(i));
                }
                mMessageList.clear();
            }
            // The callback runs outside the monitor and gets the Messenger that was just set.
            if (mCallback != null) {
                mCallback.onMessengerStateChanged(mTheOtherSide, true);
            }
        }

        @Override
        public void onBridgeDisconnected() {
            synchronized (MessengerBridge.this) {
                mTheOtherSide = null;
            }
            if (mCallback != null) {
                mCallback.onMessengerStateChanged(null, false);
            }
        }

        public void sendMessage(Message action) {
            // For listed packages the first message across all instances always goes out; after
            // that, messages are silently dropped while sAppState is idle. In a fresh process the
            // first call flips sShootOnce and sends. A second call while the state is 0 returns.
            // After setAppState(1), calls send again.
            if (LIMIT_PKG_LIST.contains(getPackageName())) {
                synchronized (STATE_LOCK) {
                    if (sShootOnce) {
                        if (sAppState == APP_STATE_IDLE) {
                            return;
                        }
                    } else {
                        // 首次消息总是发送
                        sShootOnce = true;
                    }
                }
            }
            sendMessageWithoutBlock(action);
        }

        public void sendMessageWithoutBlock(Message action) {
            synchronized (MessengerBridge.this) {
                // Runs under this instance's monitor. CONNECTED tries to send and queues on
                // failure. BINDING binds again and queues. Any other state binds and queues unless
                // the bind is refused, in which case the message is dropped. On a new bridge the
                // state goes from UNKNOWN to BINDING, the message is queued, and onBridgeConnected
                // flushes it.
                boolean enqueue = true;
                if (getServiceState() == ServiceState.CONNECTED) {
                    enqueue = !sendMessageInner(action);
                } else if (getServiceState() == ServiceState.BINDING) {
                    KolunLog.w(TAG, "Last binding failed!");
                    bindService();
                }else {
                    bindService();
                    if (getServiceState() == ServiceState.REFUSE) {
                        KolunLog.v(TAG, "drop message, cause service state is " + getServiceState());
                        enqueue = false;
                    }
                }
                if (enqueue) {
                    queueMessageLocked(action);
                }
            }
        }

        public void setAppState(int state) {
            synchronized (STATE_LOCK) {
                sAppState = state;
            }
        }

    }

    /**
     * 访问ContentProvider的实现类
     */
    public static class ContentProviderBridge extends AppBridge {

        public interface Observer {
            public void onDataChanged();
        }

        private final Uri mUri;
        /**
         * Holds at most one registered observer; observerDataChange rejects a second one.
         */
        private volatile ContentObserver mContentObserver;
        private ContentResolver mResolver;
        private volatile boolean mIsConnected = false;

        public ContentProviderBridge(Context context, String packageName, Uri uri) {
            super(context, packageName, TYPE_CONTENT_PROVIDER);

            if (uri == null) {
                throw new IllegalArgumentException(
                    "uri must not null,  [ " + context + " " + packageName + " null ]");
            }
            mUri = uri;
        }

        @Override
        public boolean connect() {
            // The resolver is only set when the target app is installed and enabled. Otherwise
            // mIsConnected is left as it was, which is false on a new bridge.
            if (isAppExistAndEnabled(getContext(), getPackageName())) {
                mResolver = getContext().getContentResolver();
                mIsConnected = true;
            }
            return mIsConnected;
        }

        @Override
        public void disconnect() {
            // Unregisters through the resolver stored by connect, then clears every piece of
            // connection state so connect can start over.
            if (mContentObserver != null) {
                mResolver.unregisterContentObserver(mContentObserver);
            }
            mIsConnected = false;
            mResolver = null;
            mContentObserver = null;
        }

        public ContentObserver getContentObserver() {
            return mContentObserver;
        }

        public ContentResolver getResolver() {
            return mResolver;
        }

        public Uri getUri() {
            return mUri;
        }

        public boolean isConnected() {
            return mIsConnected;
        }

        public void observerDataChange(final Observer observer, Handler handler) throws IllegalArgumentException, IllegalStateException {
            // A non-null observer needs a connected bridge and a handler, and registers once. A
            // null observer unregisters the current one, if any. So observerDataChange(obs, h)
            // followed by observerDataChange(null, h) leaves no observer, and a later non-null
            // call can register again.
            if (!mIsConnected) {
                throw new IllegalStateException("bridge is disconnected");
            }
            if (observer != null && handler == null) {
                throw new IllegalArgumentException("handler is null");
            }
            if (observer != null && mContentObserver != null) {
                throw new IllegalStateException("only observer one time");
            }
            synchronized (ContentProviderBridge.this) {
                if (observer != null) {
                    if (mContentObserver == null) {
                        // Forwards every change notification, including ones for descendant URIs,
                        // to the callback on the handler's thread.
                        mContentObserver = new ContentObserver(handler) {
                            @Override
                            public void onChange(boolean selfChange) {
                                observer.onDataChanged();
                            }
                        };
                    }
                    // Goes through getResolver() rather than mResolver, so a subclass that
                    // overrides it controls which user's resolver is used.
                    getResolver().
                            registerContentObserver(mUri, true, mContentObserver);
                } else {
                    if (mContentObserver != null) {
                        getResolver().unregisterContentObserver(mContentObserver);
                        mContentObserver = null;
                    }
                }

            }
        }
    }

    /**
     * 网络状态监听桥接类
     */
    public static class HttpBridge extends AppBridge {
        /**
         * Status codes stored by the network callback. getNetworkStatus returns 0 until the first
         * callback arrives.
         */
        protected static final int NETWORK_STATUS_AVAILABLE = 1;
        protected static final int NETWORK_STATUS_ON_LOST = 2;
        protected static final int NETWORK_STATUS_UNAVAILABLE = 3;

        private volatile boolean mIsConnected = false;
        private int mNetworkStatus;
        private ConnectivityManager mConnectivityManager;
        /**
         * Each callback records the status and then forwards to the matching overridable hook on
         * HttpBridge.
         */
        private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mNetworkStatus = NETWORK_STATUS_AVAILABLE;
                HttpBridge.this.onAvailable(network);
            }

            @Override
            public void onLost(Network network) {
                mNetworkStatus = NETWORK_STATUS_ON_LOST;
                HttpBridge.this.onLost(network);
            }

            @Override
            public void onUnavailable() {
                mNetworkStatus = NETWORK_STATUS_UNAVAILABLE;
                HttpBridge.this.onUnavailable();
            }
        };

        public interface HttpCallback {
            void onResponse(int status, String result);

            void onFailure(Throwable t);

            void networkAvailable();

            void networkLost();
        }

        public HttpBridge(Context context, String packageName) {
            super(context, packageName, TYPE_HTTP);
        }

        public void onAvailable(Network network) {
        }

        public void onLost(Network network) {
        }

        public void onUnavailable() {
        }

        private void registerNetworkCallback() {
            // A non-null mConnectivityManager doubles as the registered flag, so a repeated
            // connect does not register the callback twice.
            if (mNetworkCallback == null || mConnectivityManager != null) {
                return;
            }

            mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
            }

        }

        @Override
        public boolean connect() {
            registerNetworkCallback();
            // The bridge reports connected even when the connectivity service lookup returned null
            // and nothing was registered.
            mIsConnected = true;
            return true;
        }

        @Override
        public void disconnect() {
            if (mConnectivityManager != null) {
                // Clearing the manager lets the next connect register again.
                mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
                mConnectivityManager = null;
            }
            mIsConnected = false;
        }

        public int getNetworkStatus() {
            return mNetworkStatus;
        }

        public boolean isConnected() {
            return mIsConnected;
        }
    }

}
