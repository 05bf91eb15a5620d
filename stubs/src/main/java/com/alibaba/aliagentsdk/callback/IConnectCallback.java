// Stand-in for the agent SDK's link callback (com.alibaba.aliagentsdk).
package com.alibaba.aliagentsdk.callback;

public interface IConnectCallback {
    void connected();
}
