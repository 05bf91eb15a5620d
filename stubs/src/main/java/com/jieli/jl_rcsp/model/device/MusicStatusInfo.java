// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the player state.
package com.jieli.jl_rcsp.model.device;

public class MusicStatusInfo {
}
