/*
 * Both helpers hand a GATT teardown step to MainExecutor.postDelayed with zero delay, so it runs
 * there and not inside the caller's call. closeGatt first calls refresh on the GATT through
 * reflection and logs its Boolean result. It then closes the GATT even if that call threw. Each
 * posted task does nothing for a null GATT.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.caltenex.ble.util.BleLog;

import java.lang.reflect.Method;

import executor.MainExecutor;

/**
 * GATT 连接工具类
 */
public final class GattUtils {
    /**
     * synchronized only covers posting the task; the posted run() executes later, outside the
     * class lock.
     */
    public static synchronized void closeGatt(final BluetoothGatt bluetoothGatt) {
        BleLog.d("closeBluetoothGatt");
        MainExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bluetoothGatt != null) {
                    try {
                        // Any failure in the lookup, the invoke or the Boolean cast lands in the
                        // catch below, so close() below is still reached.
                        Method refresh = BluetoothGatt.class.getMethod("refresh");
                        if (refresh != null) {
                            BleLog.i("refreshDeviceCache, is success:  " +
                                    ((Boolean) refresh.invoke(bluetoothGatt)).booleanValue());
                        }
                    } catch (Exception e) {
                        BleLog.i("exception occur while refreshing device: " + e.getMessage());
                        e.printStackTrace();
                    }
                    bluetoothGatt.close();
                }
            }
        }, 0L);
    }

    /**
     * A null GATT is checked only inside the posted task, so posting always happens.
     */
    public static synchronized void disconnectGatt(final BluetoothGatt bluetoothGatt) {
        BleLog.d("disconnect BLE");
        MainExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                }
            }
        }, 0L);
    }
}
