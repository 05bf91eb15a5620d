/*
 * Packs an int and a target object so that one instance can serve either as a callback poster or
 * as a timed call. onPost treats target as a BluetoothDevice and forwards it with arg2 and the
 * listener to RcspEventListenerManager.v. run picks a manager call by kind and returns its result.
 * The target must have the type that the chosen path casts to, otherwise the cast throws
 * ClassCastException.
 */
package rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;
import com.jieli.jl_rcsp.tool.callback.RcspEventListenerManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.app.TranThubActivityTaskManager;
import com.transsion.hubsdk.core.os.TranThubUserManager;
import com.transsion.hubsdk.core.resmonitor.TranThubResMonitorManager;
import com.transsion.hubsdk.core.telephony.TranThubTelephonyManager;
import com.transsion.hubsdk.core.uiawarescheduling.TranThubSchedManager;

public final class EventListenerCallTask implements BaseCallbackManager.CallbackImpl, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable
{
    public final int arg2;
    public final int kind;
    public final Object target;

    public EventListenerCallTask(int arg, int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
        this.arg2 = arg;

    }

    /**
     * Fixes kind to 3 and stores name as target, which is the pairing run needs to call
     * TranThubResMonitorManager.k.
     */
    public EventListenerCallTask(int arg, String name)
    {
        this.kind = 3;
        this.arg2 = arg;
        this.target = name;
    }

    @Override
    public final void onPost( Object o )
    {
        RcspEventListenerManager.v((BluetoothDevice)this.target, this.arg2, (OnRcspEventListener)o);
    }

    @Override
    public final Object run()
    {
        final TranThubActivityTaskManager activityTaskManager;
        final TranThubSchedManager schedManager;
        final TranThubTelephonyManager telephonyManager;
        final TranThubUserManager userManager;

        // Kinds 1, 2 and 4 pick the activity task, user and telephony managers, and 3 passes a
        // String target. Any other value, including 0, falls to the scheduling manager. For
        // example, kind 2 with a TranThubUserManager target and arg 7 returns
        // TranThubUserManager.d(manager, 7).
        switch(kind)
        {
            case 1:
            {
                activityTaskManager = (TranThubActivityTaskManager)target;
                return TranThubActivityTaskManager.b(activityTaskManager, arg2);
            }
            case 2:
            {
                userManager = (TranThubUserManager)target;
                return TranThubUserManager.d(userManager, arg2);
            }
            case 3:
            {
                return TranThubResMonitorManager.k(arg2, (String)target);
            }
            case 4:
            {
                telephonyManager = (TranThubTelephonyManager)target;
                return TranThubTelephonyManager.c(telephonyManager, arg2);
            }
            default:
            {
                schedManager = (TranThubSchedManager)target;
                return TranThubSchedManager.e(schedManager, arg2);
            }
        }


    }
}
