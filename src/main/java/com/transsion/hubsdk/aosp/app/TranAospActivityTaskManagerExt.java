package com.transsion.hubsdk.aosp.app;

/**
 * The AOSP side of the activity task manager extension; only its callback type is used here.
 */
public class TranAospActivityTaskManagerExt {
    public interface TranWindowContainerTransactionCallback {
    }
}
