/*
 * Bundles two ints with a target for either a listener post or a timed call selected by kind.
 * onPost passes the target as a BluetoothDevice, plus both ints, to RcspEventListenerManager.G.
 * run passes the same two ints, in the same order, to a renderer call or a sensor privacy call.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;
import android.graphics.RenderNode;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.graphics.TranThubHardwareRendererManager;
import com.transsion.hubsdk.core.hardware.sensor.TranThubSensorPrivacyManager;

public final class SensorRendererCallTask implements BaseCallbackManager.CallbackImpl, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable
{
    public final int kind;
    public final int first;
    public final int second;
    public final Object target;

    /**
     * Arguments are stored by position: the third becomes kind and the fourth becomes target.
     */
    public SensorRendererCallTask(
            int first,
            int second,
            int type,
            Object object )
    {
        this.kind = type;
        this.target = object;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onPost( Object o )
    {
        RcspEventListenerManager.G((BluetoothDevice)this.target, this.first, this.second, (OnRcspEventListener)o);
    }

    @Override
    public final Object run()
    {
        final RenderNode renderNode;
        final TranThubSensorPrivacyManager sensorPrivacyManager;

        // Kind 1 requires a RenderNode target; every other kind casts target to
        // TranThubSensorPrivacyManager.
        switch(kind)
        {
            case 1:
            {
                renderNode = (RenderNode)this.target;
                return TranThubHardwareRendererManager.a(renderNode, this.first, this.second);
            }
            default:
            {
                sensorPrivacyManager = (TranThubSensorPrivacyManager)this.target;
                return TranThubSensorPrivacyManager.b(sensorPrivacyManager, this.first, this.second);
            }
        }

    }
}
