/*
 * Holds a kind, an int and a target, and kind affects only onPost. onPost sends the
 * BluetoothDevice target and arg to RcspCallbackManager.d for kind 0 and to
 * RcspEventListenerManager.E otherwise. run ignores kind and always calls TranThubSchedManager.c
 * with target cast to that manager.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;
import com.jieli.jl_rcsp.tool.callback.RcspCallbackManager;
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.uiawarescheduling.TranThubSchedManager;

public final class SchedulerCallTask implements BaseCallbackManager.CallbackImpl, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable
{
    public final int kind;
    public final Object target;
    public final int arg;

    public SchedulerCallTask(
            int arg,
            int kind,
            Object target )
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onPost( Object o )
    {
        // A kind-0 instance needs an OnRcspCallback listener; any other kind needs an
        // OnRcspEventListener, or the cast fails.
        switch(kind)
        {
            case 0:
            {
                RcspCallbackManager.d((BluetoothDevice)target, arg, (OnRcspCallback)o); return;
            }
            default:
            {
                RcspEventListenerManager.E((BluetoothDevice)target, arg, (OnRcspEventListener)o); return;
            }
        }
    }

    @Override
    public final Object run()
    {
        return TranThubSchedManager.c((TranThubSchedManager)target, arg);
    }
}
