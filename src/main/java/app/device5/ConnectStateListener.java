/*
 * Reacts to a connection state change by asking the manager instance, built from the
 * OadConnector's context, to disconnect the watch.
 */
package app.device5;

import android.content.Context;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IConnectResponse;

public final class ConnectStateListener implements IConnectResponse {
  public final OadConnector manager;

  public ConnectStateListener(OadConnector manager) {
    this.manager = manager;
  }

  @Override
  public void connectState(int state, BleGattProfile profile, boolean isOadModel) {
    // State 0 disconnects with a CpuInfoWriteResponse. Any other state uses a ReplyWriteResponse.
    // Both are bound to the same manager.
    if (state == 0) {
      Context context = manager.mContext;
      VPOperateManager.getMangerInstance(context).disconnectWatch(new CpuInfoWriteResponse(manager));
    } else {
      Context context = manager.mContext;
      VPOperateManager.getMangerInstance(context).disconnectWatch(new ReplyWriteResponse(manager));
    }
  }
}
