// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): ID3 tags of a song.
package com.jieli.jl_rcsp.model.device;

public class ID3MusicInfo {
}
