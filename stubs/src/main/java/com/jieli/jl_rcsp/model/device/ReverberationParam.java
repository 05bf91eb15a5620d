// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): reverb settings.
package com.jieli.jl_rcsp.model.device;

public class ReverberationParam {
}
