/*
 * Navigation hooks that open the home page with an int tag, or open the sport tab.
 */
package com.transsion.spi.app;

import android.content.Context;

public interface SwitchTabSpi{
    void toHomePage(Context context, int tag);

    void toSportTab();
}
