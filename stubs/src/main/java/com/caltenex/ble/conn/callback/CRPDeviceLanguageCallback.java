// Stand-in for the caltenex watch SDK callback CRPDeviceLanguageCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceLanguageCallback {
    void onDeviceLanguage(int language, int[] languages);
}
