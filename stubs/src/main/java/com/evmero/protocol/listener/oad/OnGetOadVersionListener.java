// Stand-in for the evmero watch SDK listener OnGetOadVersionListener.
package com.evmero.protocol.listener.oad;

public interface OnGetOadVersionListener {
    void onNetOadInfo(int deviceNumber, String version, String des, boolean isNewest);
}
