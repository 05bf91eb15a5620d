package com.transsion.hubsdk.interfaces.hardware.face;

public interface ITranFaceManagerAdapter {
    boolean isHardwareDetected();
}
