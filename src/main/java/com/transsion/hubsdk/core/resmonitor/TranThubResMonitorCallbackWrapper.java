/*
 * Bridges API-level resource-monitor callbacks to the platform manager, which takes binder
 * callbacks. Registering wraps each API callback in a new binder stub, stores the pair in a shared
 * list, then registers the stub with TranResMonitorManager. An event reaching a stub is forwarded
 * to the API callback paired with it. Unregistering finds the pair by API callback, unregisters
 * its stub and drops the pair.
 */
package com.transsion.hubsdk.core.resmonitor;

import android.os.RemoteException;

import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback;
import com.transsion.hubsdk.resmonitor.TranResMonitorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranThubResMonitorCallbackWrapper {
  /**
   * Copy-on-write lets onEvent iterate on binder threads while register and unregister change the
   * list, since each loop walks a snapshot.
   */
  private static final List<CallbackInfo> WRAPPER_CALLBACKS =
      new CopyOnWriteArrayList<TranThubResMonitorCallbackWrapper.CallbackInfo>();

  public static void regCallback(
      int scenes,
      ITranResMonitorCallback callback,
      int upperLimit,
      int lowerLimit,
      int upTimes,
      int downTimes) {
    CallbackInfo callbackInfo = new CallbackInfo();

    callbackInfo.setApiCallback(callback);
    ResMonitorCallback resMonitorCallback = new ResMonitorCallback();
    callbackInfo.setCallback(resMonitorCallback);
    // The pair is stored before the stub is registered, so an event arriving right after
    // registration already finds its entry.
    WRAPPER_CALLBACKS.add(callbackInfo);

    TranResMonitorManager.regCallbackStatic(
        scenes, resMonitorCallback, upperLimit, lowerLimit, upTimes, downTimes);
  }

  public static void unregCallback(ITranResMonitorCallback callback) {
    for (CallbackInfo callbackInfo : WRAPPER_CALLBACKS) {
      // Registering one callback twice stores two pairs, so it needs two unregister calls; an
      // unknown callback changes nothing.
      if (callbackInfo.getApiCallback().equals(callback)) {
        TranResMonitorManager.unregCallbackStatic(callbackInfo.getCallback());

        WRAPPER_CALLBACKS.remove(callbackInfo);

        // The loop stops after remove, so only the first match is removed.
        break;
      }
    }
  }

  public static class ResMonitorCallback
      extends com.transsion.hubsdk.resmonitor.ITranResMonitorCallback.Stub {
    @Override
    public void onEvent(int event, String callingPkg) throws RemoteException {
      for (CallbackInfo callbackInfo : WRAPPER_CALLBACKS) {
        // Each registration creates its own stub, so at most one entry matches this instance.
        if (callbackInfo.getCallback().equals(this)) {
          callbackInfo.getApiCallback().onEvent(event, callingPkg);

          break;
        }
      }
    }
  }

  public static final class CallbackInfo {
    private ITranResMonitorCallback mApiCallback;
    private com.transsion.hubsdk.resmonitor.ITranResMonitorCallback mCallback;

    /**
     * Entries can only be created inside this class.
     */
    private CallbackInfo() {}

    public ITranResMonitorCallback getApiCallback() {
      return mApiCallback;
    }

    public com.transsion.hubsdk.resmonitor.ITranResMonitorCallback getCallback() {
      return mCallback;
    }

    public void setApiCallback(ITranResMonitorCallback mApiCallback) {
      this.mApiCallback = mApiCallback;
    }

    public void setCallback(
        com.transsion.hubsdk.resmonitor.ITranResMonitorCallback mCallback) {
      this.mCallback = mCallback;
    }
  }
}
