/*
 * Answers whether face hardware is present by asking a remote service looked up under the name
 * "face_manager". The constructor resolves the binder into the mService proxy, setService can
 * replace that proxy, and isHardwareDetected forwards the query to it.
 */
package com.transsion.hubsdk.core.hardware.face;

import android.os.RemoteException;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.hardware.face.ITranFaceManager;
import com.transsion.hubsdk.interfaces.hardware.face.ITranFaceManagerAdapter;

public class TranThubFaceManager implements ITranFaceManagerAdapter {
    private static final String TAG = "TranThubFaceManager";
    private ITranFaceManager mService;

    @Override // com.transsion.hubsdk.interfaces.hardware.face.ITranFaceManagerAdapter
    public boolean isHardwareDetected() {
        try {
            ITranFaceManager iTranFaceManager = this.mService;
            if (iTranFaceManager != null) {
                return iTranFaceManager.isHardwareDetected();
            }
            // A missing proxy and a RemoteException both give false, so callers cannot tell these
            // cases apart from absent hardware.
            return false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the proxy resolved in the constructor; passing null makes isHardwareDetected return
     * false without any remote call.
     */
    public void setService(ITranFaceManager iTranFaceManager) {
        this.mService = iTranFaceManager;
    }

    public TranThubFaceManager() {
        this.mService = ITranFaceManager.Stub.asInterface(TranServiceManager.getServiceIBinder("face_manager"));
    }
}
