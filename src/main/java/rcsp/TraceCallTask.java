/*
 * Pairs a target, a long and a serializable extra for either a listener post or a timed trace
 * call. onPost requires a BluetoothDevice target and a byte[] extra, while run requires a String
 * extra, so one instance fits only one of the two paths.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.os.TranThubTraceManager;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;

import java.io.Serializable;

public final class TraceCallTask implements BaseCallbackManager.CallbackImpl, TranTimeOutOrExceptionExecute.ExceptionRunnable, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable
{
    public final int kind;
    public final Object target;
    public final long timestamp;
    public final Serializable extra;

    public TraceCallTask(
            Object object,
            long l,
            Serializable serializable,
            int type)
    {
        this.kind = type;
        this.target = object;
        this.timestamp = l;
        this.extra = serializable;
    }

    /**
     * Fixes kind to 2 with a String tag as target, which run routes to TranThubTrancareManager.v
     * along with timestamp and message.
     */
    public TraceCallTask(String tag, long timestamp, String message)
    {
        this.kind = 2;
        this.target = tag;
        this.extra = message;
        this.timestamp = timestamp;
    }

    @Override
    public final void onPost( Object o )
    {
        RcspEventListenerManager.K(
                (BluetoothDevice)this.target,
                this.timestamp,
                (byte[])this.extra,
                (OnRcspEventListener)o );
    }

    @Override
    public final Object run()
    {
        TranThubTraceManager traceManager;

        // Only kind 1 takes a TranThubTraceManager target; any other kind, including the 2 set
        // above, needs a String target.
        switch(kind)
        {
            case 1:
                traceManager = (TranThubTraceManager)target;
                return TranThubTraceManager.c( traceManager, timestamp, (String)extra);
            default:
                return TranThubTrancareManager.v( (String)target, timestamp, (String)extra);
        }

    }
}
