/*
 * Static helpers for window-inset work. They build animation bounds from two Insets, detach a
 * view's insets-animation callback, and give an EditorInfo its initial surrounding text. Two
 * helpers switch the system bars to light appearance by setting a single appearance flag.
 */
package com.transsion.hubsdk.aosp.net.wifi;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

public final class InsetsCompatHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void clearInsetsAnimationCallback(View view) {
        // Passing null removes any callback registered earlier.
        view.setWindowInsetsAnimationCallback(null);
    }


    public static void setInitialSurroundingText(EditorInfo outAttrs, CharSequence initialSurroundingText) {
        // Offset 0 tells the editor that the given text begins at the start of the surrounding
        // text.
        outAttrs.setInitialSurroundingSubText(initialSurroundingText, 0);
    }

    public static void setLightNavigationBar(WindowInsetsController windowInsetsController) {
        // The mask and value are the same flag, so only that bit is turned on and the other
        // appearance bits are left as they are.
        windowInsetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setLightStatusBar(WindowInsetsController windowInsetsController) {
        // Same pattern as the navigation bar: only the light-status-bar bit is set.
        windowInsetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

}
