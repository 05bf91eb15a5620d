package com.transsion.transvasdk.utils;

/**
 * Selects between online only, offline only, or fused mode.
 */
public enum VaSdkMode {
    /**
     * 默认模式
     */
    SDK_NORMAL, // 默认，离线 & 在线融合模式
    SDK_ONLINE, //在线
    SDK_OFFLINE;//离线
}
