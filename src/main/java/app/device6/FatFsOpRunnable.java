/*
 * Packs a FatFileSystem call on one file system into a Runnable, with the mode choosing which of
 * two static methods run calls.
 */
package app.device6;

import com.jieli.jl_fatfs.FatFileSystem;

public final class FatFsOpRunnable implements Runnable {
    public final int mode;
    public final FatFileSystem fileSystem;

    public FatFsOpRunnable(FatFileSystem fileSystem, int mode) {
        this.mode = mode;
        this.fileSystem = fileSystem;
    }

    @Override
    public final void run() {
        // Mode 0 calls m and any other value calls l.
        switch (mode) {
            case 0:
                FatFileSystem.m(fileSystem);
                break;
            default:
                FatFileSystem.l(fileSystem);
                break;
        }
    }
}
