/*
 * After a successful write (code 0), schedules a one-shot Timer that waits the owner's RETRY_LONG
 * delay. The Timer then cancels itself and starts a device scan with a new DeviceScanListener for
 * the same OadConnector. Any other code does nothing.
 */
package app.device5;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;

import java.util.Timer;
import java.util.TimerTask;

public final class ScanAfterWriteCallback implements IBleWriteResponse {
   @Override
   public final void onResponse(int code) {
      if (code == 0) {
         // start scanning again after the connector's delay
         final Timer timer = new Timer();
         timer.schedule(new TimerTask() {
            @Override
            public final void run() {
               // Cancelling inside run stops the Timer after this single execution.
               timer.cancel();
               VPOperateManager manager = VPOperateManager.getMangerInstance(owner.mContext);
               manager.startScanDevice(new DeviceScanListener(owner));
            }
         }, owner.RETRY_LONG);
      }

   }
   public final OadConnector owner;

   public ScanAfterWriteCallback(OadConnector owner) {
      this.owner = owner;
   }
}
