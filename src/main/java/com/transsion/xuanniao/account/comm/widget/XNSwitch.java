package com.transsion.xuanniao.account.comm.widget;

import android.widget.Switch;

/**
 * A {@link Switch} that ignores {@link #toggle()}.
 */
public class XNSwitch extends Switch {

    /**
     * This empty override means taps never flip the state; change it with setChecked.
     */
    @Override
    public final void toggle() {
        // Toggle requests are ignored
    }

    protected XNSwitch() {
        super(null);
    }
}
