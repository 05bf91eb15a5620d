/*
 * Declares one callback, setMes, which an implementation runs against an Android Context.
 */
package com.transsion.spi.mine;

import android.content.Context;

public interface SetPersonMesSpi {
    void setMes(Context context);
}
