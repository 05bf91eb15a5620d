// Stand-in for the agent SDK's state check callback (com.alibaba.aliagentsdk).
package com.alibaba.aliagentsdk.callback;

public interface IFgsStateCheckCallback {
    void onNotifyFgsStatus();
}
