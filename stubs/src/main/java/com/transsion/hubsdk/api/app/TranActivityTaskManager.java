// Stand-in for the hub SDK's TranActivityTaskManager facade; only its callback type is used here.
package com.transsion.hubsdk.api.app;

public class TranActivityTaskManager {
    public interface TranWindowContainerTransactionCallback {
    }
}
