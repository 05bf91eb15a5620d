/*
 * Callback for a TagLogger data result and a status code, each with a success flag.
 */
package app.ble4;

import com.transsion.baselib.utils.TagLogger;

public interface DeviceBt3Listener {
    void onDataResult(boolean success, TagLogger data);

    void onResultCode(int status, boolean success);
}
