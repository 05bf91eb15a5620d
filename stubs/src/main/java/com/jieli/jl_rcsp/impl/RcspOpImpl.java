// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the command sender.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class RcspOpImpl {
    public static void b(RcspCommandCallback callback, BluetoothDevice device, BaseError error) {
    }
}
