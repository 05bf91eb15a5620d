// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): the outcome of an upgrade.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onError(BaseError error);
}
