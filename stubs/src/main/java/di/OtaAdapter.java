// Stand-in for the Realtek DFU SDK's OTA adapter (shrunk di.OtaAdapter): no watch exists here, so it
// reads no device state and starts no update.
package di;

import com.realsil.sdk.dfu.model.DfuConfig;
import java.util.ArrayList;
import java.util.List;
import uh.DeviceInfo2;
import uh.StateEntry;

public class OtaAdapter {
    protected final List<OtaHelper.Callback> callbacks = new ArrayList<>();

    public void addCallback(OtaHelper.Callback callback) {
        callbacks.add(callback);
    }

    public RtkState getRtkState() {
        return null;
    }

    public DeviceInfo2 getOtaDeviceInfo() {
        return null;
    }

    public boolean startOtaProcedure(DfuConfig config, DeviceInfo2 deviceInfo) {
        return false;
    }

    public static class RtkState {
        private final List<StateEntry> stateList = new ArrayList<>();

        public List<StateEntry> getStateList() {
            return stateList;
        }
    }
}
