// Stand-in for the caltenex watch SDK callback CRPContactNumberSymbolCallback.
package com.caltenex.ble.conn.callback;

public interface CRPContactNumberSymbolCallback {
    void onSupportSymbol(boolean support);
}
