/*
 * Receives dial background transfer events: start, progress, completion, or an error with a path.
 */
package com.transsion.wearablelinksdk.bean;

public interface OnTransDialBackgroundListener {
    void onTransProgress(int progress);

    void onTransStart();

    void onTransError(THDError error, String path);

    void onTransCompleted();

}
