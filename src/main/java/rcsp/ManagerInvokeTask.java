/*
 * Carries a target, an int and an extra object for either a listener post or a timed manager call
 * chosen by kind. onPost needs a BluetoothDevice target and a byte[] extra. run casts target and
 * extra to the types that the chosen kind expects.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.content.om.TranThubOverlayManager;
import com.transsion.hubsdk.core.content.pm.TranThubPackageManager;
import com.transsion.hubsdk.core.devicepolicy.TranThubDevicePolicyManager;
import com.transsion.hubsdk.core.os.TranThubNvramManager;
import com.transsion.hubsdk.core.uiawarescheduling.TranThubSchedManager;

import java.io.Serializable;

public final class ManagerInvokeTask implements BaseCallbackManager.CallbackImpl, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object extra;

    public ManagerInvokeTask(int arg1, int kind, Serializable extra, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg1;
        this.extra = extra;
    }

    /**
     * The argument order differs from the other constructor: the third argument is stored as arg
     * and the fourth as kind. For example, (manager, "p", 5, 2) yields kind 2 and arg 5, so run
     * calls TranThubPackageManager.e(manager, "p", 5).
     */
    public ManagerInvokeTask(Object automatic, Comparable extra, int kind, int timeMs) {
        this.kind = timeMs;
        this.target = automatic;
        this.extra = extra;
        this.arg = kind;
    }

    @Override
    public final void onPost(Object object) {
        RcspEventListenerManager.j((BluetoothDevice)this.target, this.arg, (byte[])this.extra, (OnRcspEventListener)object);
    }

    @Override
    public final Object run() {
        // Kind 3 expects a ComponentName extra, and kinds 1, 2 and 4 expect a String. Any other
        // kind goes to TranThubSchedManager.a, which takes arg before extra.
        switch(this.kind) {
            case 1:
                return TranThubOverlayManager.a((TranThubOverlayManager)this.target, (String)this.extra, this.arg);
            case 2:
                return TranThubPackageManager.e((TranThubPackageManager)this.target, (String)this.extra, this.arg);
            case 3:
                return TranThubDevicePolicyManager.b((TranThubDevicePolicyManager)this.target, (ComponentName)this.extra, this.arg);
            case 4:
                return TranThubNvramManager.a((TranThubNvramManager)this.target, (String)this.extra, this.arg);
            default:
                return TranThubSchedManager.a((TranThubSchedManager)this.target, this.arg, (String)this.extra);
        }
    }
}
