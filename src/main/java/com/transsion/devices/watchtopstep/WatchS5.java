/*
 * Variant of XWatch3E that changes only its pid and display name, inheriting all other behaviour.
 */
package com.transsion.devices.watchtopstep;

public final class WatchS5 extends XWatch3E {
    @Override
    public String getPid() {
        return "0x000000040e03101024";
    }

    @Override
    public String getDeviceName() {
        return "Nexora Watch S5";
    }
}
