package ota;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;

/**
 * Link events while OtaUpdater runs an upgrade; the upgrade's own callback reports its outcome, so
 * these need nothing more.
 */
public final class OtaStatusCallback extends BtEventCallback {
}
