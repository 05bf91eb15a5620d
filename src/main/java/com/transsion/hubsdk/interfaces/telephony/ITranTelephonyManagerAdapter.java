/*
 * Declares the telephony operations an adapter must supply: radio, data, SIM and service state,
 * subscriber and line identity, and network and emergency-number checks. Some methods take a
 * subscription id or a slot index, and others take no argument.
 */
package com.transsion.hubsdk.interfaces.telephony;

import com.transsion.hubsdk.api.telephony.TranServiceState;

/**
 * TranTelephonyManager Interface
 */
public interface ITranTelephonyManagerAdapter {
    int getRadioPowerState();

    void setDataEnabledForSubId(int subId, boolean enabled);

    boolean getDataEnabled();

    void setDataEnabled(boolean enabled);

    TranServiceState getServiceState();

    String getImei();

    int getSimStateForSlotIndex(int slotIndex);

    String getSubscriberId();

    /**
     * There are two overloads, one keyed by subscription id and one with no argument, and the same
     * pairing is used for getSimOperatorName.
     */
    String getLine1Number(int subId);

    String getLine1Number();

    int getSlotIndex();

    int getSimState();

    String getSimOperator();

    String getNai();

    String getSimOperatorName();

    String getSimOperatorName(int subId);

    int getNetworkType(int subId);

    boolean isPotentialEmergencyNumber(String numberString);

    String getNaiForSlot(int slotId);

    boolean isRadioOnForSubscriber(int subId, String callingPackage);

    boolean isNetworkRoaming(int subId);

}
