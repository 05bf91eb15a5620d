/*
 * Holds one scan report: the bleDevice value, RSSI, nanosecond timestamp, callback type, record
 * and connectability. Every field is final and set once by the constructor; toString prints the
 * record's raw bytes as upper-case hex through HexUtil.
 */
package scan.result;

import com.polidea.rxandroidble3.e_2;
import com.polidea.rxandroidble3.scan.IsConnectable;
import com.polidea.rxandroidble3.scan.ScanCallbackType;

import com.transsion.devices.evrevan.HexUtil;

public final class BleScanResult {
    public final e_2 bleDevice;
    public final ScanCallbackType callbackType;
    public final int rssi;
    public final BleScanRecord scanRecord;
    public final long timestampNanos;
    public final IsConnectable isConnectable;

    public BleScanResult(e_2 device, int rssi, long timestampNanos, ScanCallbackType callbackType, BleScanRecord scanRecord, IsConnectable isConnectable) {
        this.bleDevice = device;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
        this.isConnectable = isConnectable;
    }

    @Override
    public final String toString() {
        // toString calls getBytes on scanRecord directly, so the record must be non-null here.
        return "ScanResult{bleDevice=" + this.bleDevice + ", rssi=" + this.rssi + ", timestampNanos=" + this.timestampNanos + ", callbackType=" + this.callbackType + ", scanRecord=" + HexUtil.bytesToHexUpper(this.scanRecord.getBytes()) + ", isConnectable=" + this.isConnectable + '}';
    }
}
