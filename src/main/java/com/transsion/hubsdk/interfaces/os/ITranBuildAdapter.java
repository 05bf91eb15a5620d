package com.transsion.hubsdk.interfaces.os;

public interface ITranBuildAdapter {
    String getSerial();
}
