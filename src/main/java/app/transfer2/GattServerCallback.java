/*
 * Callback set for a GATT server session. It delivers status bytes, codes, flags, indexes, values
 * and names, along with parsed BLE messages such as blood pressure, blood oxygen, Wi-Fi
 * configuration, 5G and MAC support and phone clone information, plus characteristic read
 * requests.
 */
package app.transfer2;

import com.obrevo.protocol.nfbd.CharacteristicReadRequest;

import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;
import app.ble.message.PhoneCloneInfo;
import app.ble.message.Support5GAndMac;
import app.ble.message.WifiConfig;

public interface GattServerCallback {
    void onStatusByte(byte b, int i);

    void onCode(int i);

    void onState(BloodPressure bloodPressure);

    void onIndex(int i);

    void onMessage(BloodOxygen bloodOxygen);

    void onFlag(byte flag, int i);

    void onValue(int i);

    void onName(String str);

    void onCharacteristicRead(CharacteristicReadRequest request);

    void onDescriptor(WifiConfig wifiConfig);

    void onDescriptorWrite(Support5GAndMac support5GAndMac, WifiConfig wifiConfig);

    void onService(PhoneCloneInfo service);
}
