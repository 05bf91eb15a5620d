// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): voice record states.
package com.jieli.jl_rcsp.interfaces.record;

public interface OnRecordStateCallback {
}
