package com.transsion.hubsdk.interfaces.hardware.sensor;

public interface ITranSensorPrivacyManagerAdapter {
    boolean isSensorPrivacyEnabled(int toggleType, int sensor);

    void setSensorPrivacy(int sensor, boolean enable);
}
