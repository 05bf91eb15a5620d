/*
 * Protocol event callbacks: status bytes, codes, blood pressure state, indexes, blood oxygen
 * messages, flags, names, and received files with their FileTransfer.
 */
package app.transfer2;

import com.obrevo.protocol.utils.FileTransfer;

import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;

public interface ProtocolListener {
    void onStatusByte(byte b, int i);

    void onCode(int i);

    void onState(BloodPressure bloodPressure);

    void onIndex(int i);

    void onMessage(BloodOxygen bloodOxygen);

    void onFlag(byte flag, int i);

    void onFile(String str, FileTransfer fileTransfer);

    void onName(String str);
}
