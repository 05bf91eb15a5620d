/*
 * Variant of XWatch3E whose only overrides are its pid and display name; all other behaviour comes
 * from the parent.
 */
package com.transsion.devices.watchtopstep;

public final class XWatch3C extends XWatch3E {
    @Override
    public String getPid() {
        return "0x000000040e03101018";
    }

    @Override
    public String getDeviceName() {
        return "Nexora XWatch 3 Chic";
    }

}
