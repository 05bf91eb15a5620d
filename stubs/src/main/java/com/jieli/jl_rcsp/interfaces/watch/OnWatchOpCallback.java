// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the outcome of one watch operation.
package com.jieli.jl_rcsp.interfaces.watch;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface OnWatchOpCallback<T> {
    void onSuccess(T result);

    void onFailed(BaseError error);
}
