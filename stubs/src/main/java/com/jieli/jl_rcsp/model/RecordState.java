// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): a voice record state.
package com.jieli.jl_rcsp.model;

public class RecordState {
}
