/*
 * Defers one of two static FatFileSystem calls that take a result listener and a byte array,
 * chosen by the mode fixed at construction.
 */
package app.device6;

import com.jieli.jl_fatfs.FatFileSystem;
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener;

public final class FatFsListenerRunnable implements Runnable {
    public final int mode;
    public final OnFatFsOpResultListener listener;
    /**
     * The array reference is stored as given, so caller changes made before run executes reach the
     * call.
     */
    public final byte[] data;

    public FatFsListenerRunnable(OnFatFsOpResultListener listener, byte[] data, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void run() {
        // Mode 0 runs q; any other mode runs d.
        switch (mode) {
            case 0:
                FatFileSystem.q(listener, data);
                break;
            default:
                FatFileSystem.d(listener, data);
                break;
        }
    }
}
