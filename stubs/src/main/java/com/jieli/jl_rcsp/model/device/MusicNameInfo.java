// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the name of a song.
package com.jieli.jl_rcsp.model.device;

public class MusicNameInfo {
}
