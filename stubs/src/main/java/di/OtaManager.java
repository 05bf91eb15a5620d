// Stand-in for the Realtek DFU SDK's GATT OTA manager (shrunk di.OtaManager): one per process; with no
// watch in reach, a connect fails.
package di;

import android.content.Context;

public class OtaManager extends OtaAdapter {
    private static OtaManager instance;

    public static synchronized OtaManager getInstance(Context context) {
        if (instance == null) {
            instance = new OtaManager();
        }
        return instance;
    }

    public boolean connectDevice(ConnectParams params) {
        return false;
    }
}
