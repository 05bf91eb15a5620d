/*
 * Continues an ECG read once the record IDs are known by driving the handler's shared dataCommand
 * directly. A null or empty ID array is reported through a DeviceCallbackRunnable. Otherwise the
 * command's listener, device, address, callback, offsets and flag are set, its page count and
 * results are reset, and the page at the first offset is requested.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;

import java.util.Arrays;

public final class EcgReadIdCallback implements IECGReadIdListener {
    public final EcgHandler outer;
    public final boolean flag;
    public final BleDevice device;
    public final String sessionKey;
    public final ResponseCallback request;

    public EcgReadIdCallback(EcgHandler ecgHandler, BleDevice bleDevice, String sessionKey, ResponseCallback responseCallback, boolean flag) {
        this.outer = ecgHandler;
        this.device = bleDevice;
        this.sessionKey = sessionKey;
        this.request = responseCallback;
        this.flag = flag;
    }

    @Override
    public final void readIdFinish(int[] ids) {
        final EcgHandler ecgHandler = this.outer;
        if (ids == null || ids.length == 0) {
            ecgHandler.a(new androidx.activity.DeviceCallbackRunnable(this, 22));
            return;
        }
        EcgDataCommand ecgDataCommand = ecgHandler.dataCommand;
        // All request state lives on the shared dataCommand, so each call overwrites the previous
        // request's values before starting a new read.
        IECGReadDataListener readDataListener = ecgDataCommand.ecgListener = ecgHandler.ecgReadListener;
        ecgDataCommand.bleDevice = this.device;
        ecgDataCommand.address = this.sessionKey;
        ecgDataCommand.responseCallback = this.request;
        ecgDataCommand.pageOffsets = ids;
        ecgDataCommand.diseaseDetectEnabled = this.flag;
        Arrays.toString(ecgDataCommand.pageOffsets);
        if (ecgDataCommand.pageOffsets == null || ecgDataCommand.pageOffsets.length == 0) {
            ecgDataCommand.a(new androidx.emoji2.text.DeviceEventRunnable(readDataListener, 20));
            return;
        }
        // Page count equals the number of IDs, so three IDs give 3.
        ecgDataCommand.pageCount = ecgDataCommand.pageOffsets.length;
        // Results left from an earlier read are cleared so pages of two reads do not mix in one
        // list.
        if (!(ecgDataCommand.results == null || ecgDataCommand.results.isEmpty())) {
            ecgDataCommand.results.clear();
        }
        ecgDataCommand.requestPage(ecgDataCommand.pageOffsets[0]);
    }
}
