// Stand-in for the evmero watch SDK listener OnDownLoadListener.
package com.evmero.protocol.listener.oad;

public interface OnDownLoadListener {
    void onProgress(float progress);

    void onFinish();
}
