package com.transsion.hubsdk.interfaces.app;

public interface ITranAlarmManagerAdapter {
    void cancelPoweroffAlarm(String name);
}
