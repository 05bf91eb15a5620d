/*
 * Callback that reports both whether GPS is enabled and whether it is available.
 */
package com.transsion.module.sport.maps.lcoation;

/**
 * GPS 状态监听接口
 */
public interface GpsStateListener {
    void onGpsStateChanged(boolean isEnabled,boolean isAvailable);
}
