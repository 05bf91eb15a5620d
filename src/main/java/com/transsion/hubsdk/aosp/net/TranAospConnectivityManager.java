/*
 * Adapts the SDK's connectivity interface to the platform ConnectivityManager, which is fetched
 * from the SDK's shared Context when the object is built. Most methods look up a
 * ConnectivityManager method by name and parameter types through TranDoorMan, invoke it on that
 * manager, and adapt the result. Starting tethering is different: it goes through a
 * TranAospConnectivityManagerExt helper whose callback events are relayed to the caller's
 * callback.
 */
package com.transsion.hubsdk.aosp.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.net.TranConnectivityManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.net.ITranConnectivityManagerAdapter;

import java.lang.reflect.Method;

public class TranAospConnectivityManager implements ITranConnectivityManagerAdapter {
    private static final String TAG = "TranAospConnectivityManager";

    private Context mContext;
    private ConnectivityManager mConnectivityManager;
    /**
     * Handles tethering start requests, so the callback bridging lives outside this class.
     */
    private TranAospConnectivityManagerExt mTranAospConnectivityManagerExt;

    /**
     * TranHubSdkManager must already hold a Context, since getSystemService is called on it here.
     */
    public TranAospConnectivityManager() {
        mContext = TranHubSdkManager.getContext();
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
        }
        mTranAospConnectivityManagerExt = new TranAospConnectivityManagerExt(mContext);
    }

    @Override
    public String[] getTetherableUsbRegexs() {
        // The lookup uses the runtime class of the manager, so any method that class exposes can
        // be resolved by name.
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "getTetherableUsbRegexs");
        Object object = TranDoorMan.invokeMethod(method, mConnectivityManager);
        // A result that is not a String array, including null, is returned as null.
        if (object instanceof String[]) {
            return (String[]) object;
        }
        return null;
    }

    @Override
    public String[] getTetherableWifiRegexs() {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "getTetherableWifiRegexs");
        Object object = TranDoorMan.invokeMethod(method, mConnectivityManager);
        if (object instanceof String[]) {
            return (String[]) object;
        }
        return null;
    }

    @Override
    public boolean isNetworkSupported(int networkType) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "isNetworkSupported",int.class);
        // The invocation result is unboxed directly, so it must be a non-null Boolean.
        Object object = TranDoorMan.invokeMethod(method, mConnectivityManager,networkType);
        return (boolean)object;
    }

    @Override
    public boolean isTetheringSupported() {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "isTetheringSupported");
        Object object = TranDoorMan.invokeMethod(method, mConnectivityManager);
        // Any non-Boolean or null result is reported as unsupported, that is, false.
        if (object instanceof Boolean) {
            return (Boolean) object;
        }
        return false;
    }

    @Override
    public boolean requestRouteToHost(int networkType, int hostAddress) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "requestRouteToHost", Integer.TYPE, Integer.TYPE);
        Object obj = TranDoorMan.invokeMethod(method, mConnectivityManager, networkType, hostAddress);
        return (boolean) obj;
    }

    @Override
    public void setAirplaneMode(boolean enable) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "setAirplaneMode", boolean.class);
        TranDoorMan.invokeMethod(method, mConnectivityManager,enable);
    }

    @Override
    public void setUsbTethering(boolean enable) {
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "setUsbTethering", boolean.class);
        TranDoorMan.invokeMethod(method, mConnectivityManager,enable);
    }

    @Override
    public void startTethering(int type, boolean showProvisioningUi,
                               TranConnectivityManager.ITranOnStartTetheringCallback callback) {
        // Both start entry points share one implementation, so they behave the same.
        startTetheringExt(type,showProvisioningUi,callback);
    }

    @Override
    public void startTetheringExt(int type, boolean showProvisioningUi,
            TranConnectivityManager.ITranOnStartTetheringCallback callback) {
        // An anonymous adapter turns the helper's callback into the SDK callback type, which keeps
        // the public interface independent of the helper.
        mTranAospConnectivityManagerExt.startTethering(type, showProvisioningUi, new TranAospConnectivityManagerExt.TranOnStartTetheringCallback() {
            @Override
            public void onTetheringFailed() {
                // A null callback is allowed; the tethering start still proceeds and its result is
                // simply dropped.
                if(callback != null){
                    callback.onTetheringFailed();
                }
            }

            @Override
            public void onTetheringStarted() {
                if(callback != null){
                    callback.onTetheringStarted();
                }
            }
        });
    }

    @Override
    public void stopTethering(int type) {
        // Stopping needs no callback, so it calls the platform method directly rather than going
        // through the helper used for starting.
        Method method = TranDoorMan.getMethod(mConnectivityManager.getClass(),
                "stopTethering", int.class);
        TranDoorMan.invokeMethod(method, mConnectivityManager,type);
    }
}
