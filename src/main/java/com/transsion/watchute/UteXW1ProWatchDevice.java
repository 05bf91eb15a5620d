/*
 * Describes one watch model for the UTE watch layer: a non-round dial, no bright-light subtitle, a
 * fixed brand, display name and product id, and its sport feature mask.
 */
package com.transsion.watchute;

public final class UteXW1ProWatchDevice extends UteWatchDevice {
    @Override
    public int getDeviceSportFunctions() {
        // Adds bits 0x200 and 0x400 to the mask taken from the parent class.
        return getMSportFunctions() | 0x200 | 0x400;
    }

    @Override
    public boolean isCircleDial() {
        return false;
    }

    @Override
    public boolean isDisplayBrightLightSubTitle() {
        return false;
    }

    @Override
    public String getBrandName() {
        return "infinix";
    }

    @Override
    public String getDeviceName() {
        return "Infinix Watch Pro";
    }

    @Override
    public String getPid() {
        return "0x000000040e0310100b";
    }

}
