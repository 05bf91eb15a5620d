// Stand-in for the hub SDK's TranActivityManager facade; only its observer type is used here.
package com.transsion.hubsdk.api.app;

public class TranActivityManager {
    public interface ITranProcessObserverInner {
    }
}
