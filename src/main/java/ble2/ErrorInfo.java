/*
 * Carries an error code, message and related device for callbacks. The no-arg form marks kind 1
 * with code -100, and the two-arg form marks kind 0.
 */
package ble2;

import android.bluetooth.BluetoothDevice;

public final class ErrorInfo {
    public final int kind;
    public int code;
    public String message;
    public Object device;

    public ErrorInfo(){
        this.kind = 1;
        this.code = -100;
    }

    public ErrorInfo(int code, String message){
        this.kind = 0;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // Only kind 0 gets the field listing; kind 1 falls back to Object.toString.
        if (this.kind != 0) return super.toString();
        return "ErrorInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", device=" + (BluetoothDevice) device +
                '}';
    }
}
