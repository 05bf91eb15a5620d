// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the play mode.
package com.jieli.jl_rcsp.model.device;

public class PlayModeInfo {
}
