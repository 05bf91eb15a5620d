package com.transsion.hubsdk.aosp.app;

/**
 * The AOSP side of the activity manager extension; only its observer type is used here.
 */
public class TranAospActivityManagerExt {
    public interface ITranPackageDataObserverExtInner {
    }
}
