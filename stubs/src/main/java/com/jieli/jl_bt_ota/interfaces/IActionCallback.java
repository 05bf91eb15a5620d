// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): the answer to one query.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IActionCallback<T> {
    void onSuccess(T result);

    void onError(BaseError error);
}
