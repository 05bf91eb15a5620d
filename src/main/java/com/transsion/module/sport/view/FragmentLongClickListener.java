/*
 * Long-click handler that reads a static constant of SportFragment and returns true, so the long
 * click counts as consumed.
 */
package com.transsion.module.sport.view;

import android.view.View;

public final class FragmentLongClickListener implements View.OnLongClickListener {

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        int i = SportFragment.DEFAULT_PAGE;
        return true;
    }
}
