// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the info a watch tells about itself.
package com.jieli.jl_rcsp.model.response;

public class TargetInfoResponse {
    private int sdkType;

    public int getSdkType() {
        return sdkType;
    }
}
