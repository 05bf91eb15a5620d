/*
 * Callback interface with one no-argument method that returns nothing.
 */
package com.transsion.common.view;

public interface CompletionCallback {
    void onComplete();
}
