// Stand-in for the Realtek DFU SDK's helper callbacks (shrunk di.OtaHelper).
package di;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

public final class OtaHelper {
    private OtaHelper() {
    }

    public abstract static class Callback {
        public void onStateChanged(int state) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }

        public void onError(int type, int code) {
        }
    }
}
