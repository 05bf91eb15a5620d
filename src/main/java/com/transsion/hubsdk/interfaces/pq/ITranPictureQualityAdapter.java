/*
 * Declares get and set pairs for picture mode, gamma index and AAL function, and a setter for
 * smart backlight strength that has no matching getter.
 */
package com.transsion.hubsdk.interfaces.pq;

public interface ITranPictureQualityAdapter {
    void setPictureMode(int i);

    int getPictureMode();

    void setGammaIndex(int i);

    int getGammaIndex();

    void setSmartBacklightStrength(int i);

    void setAALFunction(int i);

    int getAALFunction();
}
