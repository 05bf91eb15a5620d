// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): events the watch reports.
package com.jieli.jl_rcsp.interfaces.rcsp;

public abstract class OnRcspEventListener {
}
