// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the watch's external flash info.
package com.jieli.jl_rcsp.model.response;

public class ExternalFlashMsgResponse {
}
