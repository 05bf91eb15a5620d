/*
 * Declares how callers register and remove two kinds of listener, TranCallBack and
 * TranAODStateUpdateCallBack, and how they push an AOD state update. Every method except
 * isFeatureEnabled can throw TranThubIncompatibleException, so callers must handle it.
 */
package com.transsion.hubsdk.interfaces.trandreamanimation;

import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

/**
 *
 * Tran aod plug ADAPTER extension interface class.
 *  {@hide}
 */

public interface ITranDreamAnimationManagerAdapter {
    void registerCallback(TranDreamAnimationManager.TranCallBack callback, int i) throws TranThubIncompatibleException;

    void registerCallback(TranDreamAnimationManager.TranCallBack callback) throws TranThubIncompatibleException;

    void unRegisterCallback(TranDreamAnimationManager.TranCallBack callback) throws TranThubIncompatibleException;

    boolean isFeatureEnabled();

    /**
     * The AOD listener has no overload without the int, unlike TranCallBack, so both registering
     * and removing it must pass that value.
     */
    void registerAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callback, int i) throws TranThubIncompatibleException;

    void unRegisterAODCallback(TranDreamAnimationManager.TranAODStateUpdateCallBack callback, int i) throws TranThubIncompatibleException;

    void unRegisterCallback(TranDreamAnimationManager.TranCallBack callback, int i) throws TranThubIncompatibleException;

    void onUpdateAODState(int state) throws TranThubIncompatibleException;
}
