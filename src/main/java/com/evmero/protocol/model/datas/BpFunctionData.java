/*
 * Carries two blood-pressure flags, whether it is supported and whether detection is on; both stay
 * false until set.
 */
package com.evmero.protocol.model.datas;

public class BpFunctionData {
    /**
     * 是否支持血压
     */
    private boolean isSupport = false;
    
    /**
     * 是否检测血压
     */
    private boolean isOpen = false;
    
    
    
    public boolean isOpen() {
        return isOpen;
    }
    
    
    public boolean isSupport() {
        return isSupport;
    }
    
    
    /**
     * The accessors pair as isOpen/setOpen and isSupport/setSupport, so the is prefix appears only
     * on the fields and getters.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }
    
    public void setSupport(boolean support) {
        isSupport = support;
    }
    
    @Override
    public String toString() {
        return "BpFunctionData{" +
                "isSupport=" + isSupport +
                ",isOpen=" + isOpen +
                '}';
    }
}
