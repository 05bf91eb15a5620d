package com.transsion.wearablelinksdk.bean;

/**
 * Dial background error.
 */
public enum THDError {
    /**
     * Passed to onTransError of OnTransDialBackgroundListener together with the path.
     */
    None,
    /**
     * The device is disconnected.
     */
    Disconnected,

    Busy,
    /**
     * The operation processed long time no response.
     */

    Timeout,

    Interrupted,

    NotEnoughSpace,

    Other
}
