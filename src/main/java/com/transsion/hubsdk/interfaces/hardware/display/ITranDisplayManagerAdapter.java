package com.transsion.hubsdk.interfaces.hardware.display;

import android.os.Bundle;
import android.os.Handler;

import com.transsion.hubsdk.api.hardware.display.TranDisplayManager;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

/**
 * Adapter for display operations. Methods that declare TranThubIncompatibleException make callers
 * handle it; the rest declare no checked exception.
 */
public interface ITranDisplayManagerAdapter{
    /**
     * Whether to run in tent mode
     *
     * @throws TranThubIncompatibleException
     */
    boolean isTentMode() throws TranThubIncompatibleException;

    /**
     * Set brightness for specified display
     *
     * display id for the display whose brightness should be set
     */
    void setBrightness(int displayId, float brightnessValue);

    /**
     * Set temporary brightness for specified display
     *
     * display id of the display for which the temporary brightness is being set
     */
    void setTemporaryBrightness(int displayId, float normalizedBrightness);

    /**
     * Returns an int code; its values are defined by the implementation, not by this interface.
     */
    int getForcedUsingDisplayMode();

    /**
     * The Bundle is passed through unchanged to the implementation. closeDualDisplayForSelfie is
     * the matching close call.
     */
    void openDualDisplayForSelfie(Bundle basicAnimation);

    void closeDualDisplayForSelfie();

    /**
     *
     * Query the flag bit of the opening source
     */
    int getSourceConnectFlag();

    /**
     *
     * Query the current screen switching display ID
     */
    int getCurSelfieDisplayId();

    /**
     *
     * Register screen switch monitoring
     */
    void registerDualDisplayListener(TranDisplayManager.DualDisplayListener listener, Handler handler);

    /**
     *
     * Cancel screen switch monitoring
     */
    void unregisterDualDisplayListener(TranDisplayManager.DualDisplayListener listener);

    /**
     * intercept screen switch action
     */
    void addShowInDualDisplay(String pkg, String displayKeyWithCategory) throws TranThubIncompatibleException;

    /**
     * True if the slave screen is switched
     */
    boolean isDualDisplayForSelfie();

    /**
     * Has no selfie Bundle; closeDualDisplay is its matching close call.
     */
    void openDualDisplay();

    /**
     * Obtain slave screen id
     */
    int getSecondaryDisplayId();

    void closeDualDisplay();

    /**
     * The callback is registered against one display id.
     */
    void registerFlexButtonCallback(int displayId, TranDisplayManager.ITranFlexButtonCallback callback) throws TranThubIncompatibleException;

    /**
     * Takes only the display id, not the callback, so the registration is identified by its
     * display.
     */
    void unregisterFlexButtonCallback(int displayId) throws TranThubIncompatibleException;

    /**
     * Registered per display id, the same way as the flex button callback.
     */
    void registerTentModeCallback(int displayId,TranDisplayManager.ITranTentModeCallback callback) throws TranThubIncompatibleException;

    /**
     * Takes only the display id, not the callback, so the registration is identified by its
     * display.
     */
    void unregisterTentModeCallback(int displayId) throws TranThubIncompatibleException;
}
