/*
 * Describes one main-screen page: an int index, icon and title ids, its Fragment, and a dialog
 * hook.
 */
package com.transsion.spi.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface MainFragmentSpi{
    int getIndex();

    int getIconId();

    int getTitleId();

    Fragment getFragment();

    void afterTargetDialog(Context context);
}
