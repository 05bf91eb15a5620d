/*
 * Wraps one of two static FatFileSystem calls, both taking a file system and an int, in a
 * Runnable; the mode fixed at construction picks which one run invokes.
 */
package app.device6;

import com.jieli.jl_fatfs.FatFileSystem;

public final class FatFsIntRunnable implements Runnable {
    public final int mode;
    public final FatFileSystem fileSystem;
    public final int value;

    public FatFsIntRunnable(FatFileSystem fileSystem, int value, int mode) {
        this.mode = mode;
        this.fileSystem = fileSystem;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only mode 0 selects b; every other value, negatives included, falls to f.
        switch (mode) {
            case 0:
                FatFileSystem.b(fileSystem, value);
                break;
            default:
                FatFileSystem.f(fileSystem, value);
                break;
        }
    }
}
