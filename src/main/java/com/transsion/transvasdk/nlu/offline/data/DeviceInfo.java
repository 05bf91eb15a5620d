/*
 * Supplies device facts to the offline NLU: an assistant name chosen from the device brand, a
 * settable network-ready flag, and protocol version, device type and brand read from
 * TransVASDK.getVAConfig().
 */
package com.transsion.transvasdk.nlu.offline.data;

import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.nlu.offline.sdk_interface.Nlu;
import com.transsion.transvasdk.nlu.offline.sdk_interface.NluInterface;

public class DeviceInfo{

    private boolean network_ready;

    /**
     * Always returns false.
     */
    public Boolean useModel(){
        return false;
    }

    /**
     * Maps the brand to a name, e.g. "infinix" gives "Folax" and every other brand gives "Ella".
     * On Android, NluInterface.deviceBrand is compared without lowercasing, so it must already be
     * lowercase to match.
     */
    public String getAssistantName() {
        String deviceBrandTmp;
        if (Nlu.IS_ANDROID_OS){
            deviceBrandTmp = NluInterface.deviceBrand;
        }else {
            deviceBrandTmp = getDeviceBrand().toLowerCase();
        }
        if(deviceBrandTmp.equals("TECNO".toLowerCase())){
            return "Ella";
        }else if (deviceBrandTmp.equals("INFINIX".toLowerCase())){
            return "Folax";
        }else{
            return "Ella";
        }
    }

    public boolean isNetwork_ready() {
        return network_ready;
    }

    public void setNetwork_ready(boolean network_ready) {
        this.network_ready = network_ready;
    }

    public String getProtocolVersion() {
        return TransVASDK.getVAConfig().getProtocolVersion();
    }

    public String getDeviceType() {
        return TransVASDK.getVAConfig().getDeviceType();
    }

    public String getDeviceBrand() {
        return TransVASDK.getVAConfig().getDeviceBrand();
    }
}
