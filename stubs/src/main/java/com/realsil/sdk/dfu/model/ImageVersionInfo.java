// Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu): the version of an image on the device.
package com.realsil.sdk.dfu.model;

public class ImageVersionInfo {
    private final int version;

    public ImageVersionInfo(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
