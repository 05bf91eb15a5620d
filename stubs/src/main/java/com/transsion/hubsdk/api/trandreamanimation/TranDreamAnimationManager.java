// Stand-in for the hub SDK's TranDreamAnimationManager facade; only its callback types are used here.
package com.transsion.hubsdk.api.trandreamanimation;

public class TranDreamAnimationManager {
    public interface TranCallBack {
    }

    public interface TranAODStateUpdateCallBack {
    }
}
