/*
 * Variant of XWatch3E that overrides just its pid and display name; everything else is inherited.
 */
package com.transsion.devices.watchtopstep;

public final class XWatch3 extends XWatch3E {
    @Override
    public String getPid() {
        return "0x000000040e03101017";
    }

    @Override
    public String getDeviceName() {
        return "Nexora XWatch 3";
    }
}
