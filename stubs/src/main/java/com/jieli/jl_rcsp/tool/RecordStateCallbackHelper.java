// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): voice record callbacks.
package com.jieli.jl_rcsp.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.model.RecordState;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class RecordStateCallbackHelper {
    public static void b(BluetoothDevice device, RecordState state, OnRecordStateCallback callback) {
    }
}
