/*
 * Lists end reasons, each paired with a fixed lowercase description string held in mEndDesc.
 */
package com.transsion.healthlife.aimodule.ai.ability;

public enum EndReason {
    END_STOP("stop"),
    END_CANCEL("destroy"),
    END_ERROR("error"),
    END_UN_KNOW("unknown");

    public final String mEndDesc;

    private EndReason(String endDesc) {
        this.mEndDesc = endDesc;
    }
}
