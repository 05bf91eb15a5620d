// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): connection events of the protocol.
package com.jieli.jl_rcsp.interfaces.rcsp;

public abstract class OnRcspCallback {
}
