// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): device authentication.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

/**
 * Authentication runs against the watch: the app sends the challenge through IRcspAuthOp and hears
 * the outcome through OnRcspAuthListener. No watch answers here.
 */
public class RcspAuth {
    public RcspAuth(OnRcspAuthListener listener, IRcspAuthOp op) {
    }

    public static void a(RcspAuth auth, BluetoothDevice device, AuthTask task) {
    }

    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onInitResult(boolean success);

        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int code, String message);
    }

    // One running authentication.
    public static class AuthTask {
    }
}
