/*
 * Accessors for one advertisement record: its raw bytes and its name, manufacturer data, service
 * data and service UUID lists.
 */
package scan.result;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;

public interface BleScanRecord {
    byte[] getBytes();

    String getDeviceName();

    SparseArray<byte[]> getManufacturerSpecificData();

    byte[] getManufacturerData(int manufacturerId);

    List<ParcelUuid> getServiceSolicitationUuids();

    byte[] getServiceData(ParcelUuid serviceDataUuid);

    List<ParcelUuid> getServiceUuids();
}
