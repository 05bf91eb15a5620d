// Stand-in for the pritezo (melritec) watch SDK's firmware part types.
package com.pritezo.melritec.sdk.bean;

public enum FcHardwareType {
    APP, FLASH, PATCH
}
