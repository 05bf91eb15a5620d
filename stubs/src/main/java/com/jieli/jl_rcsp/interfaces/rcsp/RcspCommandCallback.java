// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the answer to one command.
package com.jieli.jl_rcsp.interfaces.rcsp;

public interface RcspCommandCallback {
}
