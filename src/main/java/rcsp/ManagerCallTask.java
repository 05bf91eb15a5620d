/*
 * Holds a kind, a target and a boolean so one object can act either as a callback poster or as a
 * timed call. onPost casts target to BluetoothDevice and passes it with flag and the listener to
 * RcspCallbackManager.b. run casts target according to kind and hands flag to that manager.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;
import com.jieli.jl_rcsp.tool.callback.RcspCallbackManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.app.TranThubActivityManager;
import com.transsion.hubsdk.core.net.TranThubNetworkPolicyManager;
import com.transsion.hubsdk.core.os.TranThubPowerManager;

public final class ManagerCallTask implements BaseCallbackManager.CallbackImpl, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable, TranTimeOutOrExceptionExecute.ExceptionRunnable
{
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * Parameters are stored by position: type becomes kind, duration becomes target and data
     * becomes flag, whatever their names suggest.
     */
    public ManagerCallTask(int type,
                           Object duration,
                           boolean data )
    {
        this.kind = type;
        this.target = duration;
        this.flag = data;
    }

    @Override
    public final void onPost( Object o )
    {
        RcspCallbackManager.b((BluetoothDevice)target, flag, (OnRcspCallback)o);
    }

    @Override
    public final Object run()
    {
        final TranThubActivityManager activityManager;
        final TranThubNetworkPolicyManager NetworkPolicyManager;
        final TranThubPowerManager powerManager;

        // Kind 1 needs a TranThubActivityManager target and kind 2 a TranThubNetworkPolicyManager.
        // Every other kind, such as 0 or 3, casts target to TranThubPowerManager.
        switch(kind)
        {
            case 1:
            {
                activityManager = (TranThubActivityManager)this.target;
                return TranThubActivityManager.i( activityManager, flag );
            }
            case 2:
            {
                NetworkPolicyManager = (TranThubNetworkPolicyManager)this.target;
                return TranThubNetworkPolicyManager.a(NetworkPolicyManager, flag);
            }
            default:
            {
                powerManager = (TranThubPowerManager)this.target;
                return TranThubPowerManager.d(powerManager, flag);
            }
        }

    }
}
