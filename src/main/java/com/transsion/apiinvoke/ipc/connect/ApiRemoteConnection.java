/*
 * Binds to a remote service component and keeps the resulting ICommonServiceInterface together
 * with a SessionClient opened for this connection's package. bindRemoteSync requests the bind and
 * then polls isConnected with sleeps until the binder arrives or the rounds run out, while the
 * isConnecting flag lets a single caller issue the bind as long as it is set. onServiceConnected
 * fills the shared holder and session; binderDied, onServiceDisconnected and unbindRemote clear
 * them, and every one of these paths resets the connecting flag. Being connected is not stored
 * separately but read from whether the held binder is alive.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IServiceSession;
import com.transsion.apiinvoke.ipc.session.client.SessionClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiRemoteConnection implements IRemoteConnection<ComponentName>, ServiceConnection, IBinder.DeathRecipient {

    /**
     * Number of sleep rounds bindServiceSync allows: with CONNECT_WAIT_TIME at 200 ms a
     * main-thread caller gives up after 6 × 200 = 1200 ms, any other thread after 6 × 400 = 2400
     * ms.
     */
    private static final int MAX_RETRY_TIMES = 6;
    private static final long CONNECT_WAIT_TIME = 200;
    private static final String TAG = "ApiRemoteConnection";
    // Takes the connection callbacks off the main looper, which bindServiceSync may be holding.
    private static final Executor CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    private final ComponentName mComponent;
    private final String packageName;
    /**
     * Set when a caller starts a bind and cleared by a connect callback, a disconnect, a timeout,
     * an interrupt or a poll that finds the binder live.
     */
    private final AtomicBoolean isConnecting = new AtomicBoolean(false);

    /**
     * Shared holder of the live interface; set on connect and nulled on disconnect or death, so
     * every reader must handle null.
     */
    private CommonServiceInterfaceGet mServiceInterface;
    private SessionClient mSessionClient;


    @Override
    public ComponentName remoteDesc() {
        return mComponent;
    }

    public ApiRemoteConnection(ComponentName component, String packageName) {
        mComponent = component;
        this.packageName = packageName;
    }

    /**
     * Recursive poll where each call is one round: currentTimes counts rounds and the call returns
     * false once it reaches maxTimes, e.g. bindServiceSync(ctx, 0, 6) on a worker thread sleeps
     * 400 ms, finds no binder and recurses with 1, and so on until 6.
     */
    private boolean bindServiceSync(Context context, int currentTimes, int maxTimes) {
        if (currentTimes >= maxTimes) {
            // 强制强制释放锁
            isConnecting.set(false);
            ApiInvokeLog.logWarning(TAG, "bindServiceAsync timeout component = " + mComponent);
            return false;
        }

        // if is not connecting and call connect
        if (isConnecting.compareAndSet(false, true)) {
            boolean bindSuccess = bindRemoteService(context);
            if (bindSuccess) {
                return checkConnect();
            }
        }

        if (isConnected()) {
            isConnecting.set(false);
            return true;
        }

        // Main-thread callers sleep half as long per round as other threads.
        boolean isMainLoop = Looper.myLooper() == Looper.getMainLooper();

        try {
            if (isMainLoop) {
                Thread.sleep(CONNECT_WAIT_TIME);
            } else {
                Thread.sleep(CONNECT_WAIT_TIME * 2);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt status is restored and the flag cleared so a later call can bind
            // again; the result is whatever connection state exists at that moment.
            Thread.currentThread().interrupt();
            isConnecting.set(false);
            return isConnected();
        } finally {
            currentTimes++;
        }
        ApiInvokeLog.logInfo(TAG, "bindServiceAsync component " + mComponent + "currentTimes = " + currentTimes + " isMainLooper " + isMainLoop);
        if (isConnected()) {
            isConnecting.set(false);
            ApiInvokeLog.logInfo(TAG, "bindServiceAsync isConnected component " + mComponent + " currentTimes = " + currentTimes);
            return true;
        }
        return bindServiceSync(context, currentTimes, maxTimes);
    }

    /**
     * Clears the connecting flag only when the binder is already live; otherwise the flag stays
     * set for onServiceConnected or the timeout to clear.
     */
    private boolean checkConnect() {
        if (isConnected()) {
            ApiInvokeLog.logInfo(TAG, "bindServiceAsync already connected component " + mComponent);
            isConnecting.set(false);
            return true;
        }
        return false;
    }

    /**
     * Requests the bind; the result is always false.
     */
    public boolean bindRemoteService(Context context) {
        try {

            ApiInvokeLog.logInfo(TAG, "bindServiceAsync start component = " + mComponent);
            Intent intent = new Intent();
            intent.setComponent(mComponent);
            // From Android Q the executor overload runs the connection callbacks on
            // CALLBACK_EXECUTOR; older releases use the overload that delivers them on the main
            // thread.
            boolean bindSuccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? context.bindService(intent, Context.BIND_AUTO_CREATE, CALLBACK_EXECUTOR, this)
                    : context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            ApiInvokeLog.logInfo(TAG, "bindServiceAsync end component " + mComponent + " success " + bindSuccess);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean bindRemoteSync(Context context) {
        return bindServiceSync(context, 0, MAX_RETRY_TIMES);
    }

    @Override
    public void binderDied() {
        // Unlinks this recipient from the dead binder before clearing state; any exception from
        // that is printed and ignored so the cleanup below still runs.
        if (mServiceInterface != null) {
            try {
                IInterface inter = mServiceInterface.getInterface();
                if (inter != null) {
                    inter.asBinder().unlinkToDeath(this, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onServiceDisconnected(mComponent);
    }

    public ICommonServiceInterface getCommonApiService() {
        if (mServiceInterface == null) {
            return null;
        }
        // A dead binder counts as no service, which is what isConnected relies on.
        ICommonServiceInterface inter = mServiceInterface.getInterface();
        if (inter != null && inter.asBinder().isBinderAlive()) {
            return inter;
        }
        return null;
    }


    @Override
    public CommonServiceInterfaceGet getServiceInterface() {
        return mServiceInterface;
    }

    @Override
    public SessionClient getSession() {
        return mSessionClient;
    }

    @Override
    public boolean isConnected() {
        return getCommonApiService() != null;
    }

    @Override
    public boolean isConnecting() {
        // Reports connecting only until the binder is live, even if the flag has not been cleared
        // yet.
        return !isConnected() && isConnecting.get();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        boolean isNull = service != null;

        ApiInvokeLog.logWarning(TAG, "onServiceConnected channel >> " + name + " binder != null " + isNull);
        try {
            ICommonServiceInterface serviceInterface = ICommonServiceInterface.Stub.asInterface(service);
            // Registering this object as death recipient routes a remote process death to
            // binderDied, which clears state the same way a disconnect does.
            service.linkToDeath(this, 0);
            // Reusing the existing holder lets callers that kept the result of getServiceInterface
            // see the new binder when a connect arrives without a disconnect in between.
            if (mServiceInterface == null) {
                mServiceInterface = new ServiceInterfaceGet(serviceInterface);
            } else if (mServiceInterface instanceof ServiceInterfaceGet) {
                ServiceInterfaceGet interfaceGet = (ServiceInterfaceGet) this.mServiceInterface;
                interfaceGet.updateServiceInterface(serviceInterface);
            }

            String hostPackage = name.getPackageName();
            // The service side returns null here when no acceptor is registered for this package,
            // and that null is still wrapped in the SessionClient.
            IServiceSession iServiceSession = serviceInterface.getSession(packageName);
            mSessionClient = new SessionClient(iServiceSession, hostPackage, packageName);
            ApiInvokeLog.logWarning(TAG, "onServiceConnected, CREATE SESSION:: packageName " + packageName + " to " + hostPackage);
        } catch (Exception e) {
            ApiInvokeLog.logWarning(TAG, "onServiceConnected, call connected error " + name + '\n');
            e.printStackTrace();
        } finally {
            // Cleared in finally so a failed connect never leaves the flag set and keeps later
            // binds from starting.
            isConnecting.set(false);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (mServiceInterface != null) {
            ApiInvokeLog.logWarning(TAG, "onServiceDisconnected channel >> " + name);
            // Dropping the holder means the next onServiceConnected creates a fresh
            // ServiceInterfaceGet.
            mServiceInterface = null;
        }
        if (mSessionClient != null) {
            mSessionClient.release();
            mSessionClient = null;
        }
        isConnecting.set(false);
    }

    @Override
    public void unbindRemote(Context context) {
        // Android does not call onServiceDisconnected for an explicit unbind, so the state is
        // cleared here directly.
        context.unbindService(this);
        onServiceDisconnected(mComponent);
    }

    /**
     * Mutable holder so one CommonServiceInterfaceGet can be pointed at a new binder on reconnect.
     */
    public static class ServiceInterfaceGet implements CommonServiceInterfaceGet {

        private ICommonServiceInterface mServiceInterface;

        public ServiceInterfaceGet(ICommonServiceInterface serviceInterface) {
            updateServiceInterface(serviceInterface);
        }
        @Override
        public ICommonServiceInterface getInterface() {
            return mServiceInterface;
        }

        public void updateServiceInterface(ICommonServiceInterface serviceInterface) {
            mServiceInterface = serviceInterface;
        }
    }

}
