/*
 * Holds the error code that recording components report to listeners.
 */
package com.transsion.transvasdk.recorder;

public interface RecordError {
    // recording error
    int ERROR_RECORDER = 800001;
}
