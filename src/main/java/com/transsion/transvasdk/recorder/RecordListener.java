package com.transsion.transvasdk.recorder;

/**
 * Data and end callbacks arrive on the recorder's read thread.
 */
public abstract class RecordListener {

    // called when record normally stop
    public abstract void onRecordEnd();
    // called when error occurred
    public abstract void onRecordError(int errorCode);
    // called when get voice data.
    public abstract void onRecordData(byte[] data, int len);
}
