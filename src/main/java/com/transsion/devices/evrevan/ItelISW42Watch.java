/*
 * Model built on VpWatchDevice that overrides only its pid, display name and round-dial flag.
 */
package com.transsion.devices.evrevan;

public final class ItelISW42Watch extends VpWatchDevice {
    @Override
    public String getPid() {
        return "0x00000002130310100f";
    }

    @Override
    public String getDeviceName() {
        return "Orvin ISW-42";
    }

    @Override
    public boolean isCircleDial() {
        return true;
    }
}
