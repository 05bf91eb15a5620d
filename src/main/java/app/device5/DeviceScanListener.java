package app.device5;

import android.content.Context;

import com.inuker.bluetooth.library.search.SearchResult;
import com.evmero.protocol.VPOperateManager;
import notify.LogConfig;
import search.SearchEventListener;

public final class DeviceScanListener implements SearchEventListener {
  public final OadConnector manager;

  public DeviceScanListener(OadConnector manager) {
    this.manager = manager;
  }

  @Override
  public void onDeviceFounded(SearchResult result) {
    String bleAddress = result.getAddress();
    // Only a result whose address equals manager.mCurrentDeviceAddress is acted on. Scanning is stopped
    // first, then the device is connected under the fixed name "deviceName".
    if (bleAddress.equals(manager.mCurrentDeviceAddress)) {
      Context context = manager.mContext;
      VPOperateManager.getMangerInstance(context).stopScanDevice();
      VPOperateManager.getMangerInstance(context).connectDevice(
          manager.mCurrentDeviceAddress,
          "deviceName",
          new ConnectStateListener(manager),
          new LogConfig());
    }
  }

  @Override public void onSearchStarted() {}

  @Override public void onSearchCanceled() {}

  @Override public void onSearchStopped() {}
}
