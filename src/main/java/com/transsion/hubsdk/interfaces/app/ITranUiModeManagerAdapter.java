package com.transsion.hubsdk.interfaces.app;

public interface ITranUiModeManagerAdapter {
    boolean setNightModeActivated(boolean active);
}
