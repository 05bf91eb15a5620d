/*
 * Two callbacks that report success or failure, each carrying an integer status code.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnContactsListener {

    void onSavedSuccess(int status);

    void onSavedFail(int status);
}
