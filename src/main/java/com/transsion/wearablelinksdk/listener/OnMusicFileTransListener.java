/*
 * Transfer callbacks: start, progress as current of total, completion, or a THDError with a
 * message.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.THDError;

public interface OnMusicFileTransListener {

    void onTransStart();

    void onTransProgress(int current, int total);

    void onTransComplete();

    void onTransError(THDError error, String message);

}
