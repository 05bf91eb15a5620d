/*
 * Long-click handler that reads a static field of the share activity and returns true, so the long
 * click counts as consumed.
 */
package com.transsion.module.sport.view;

import android.view.View;

public final class ShareLongClickListener implements View.OnLongClickListener {

    @Override // android.view.View$OnLongClickListener
    public final boolean onLongClick(View v) {
        int i = SportRunShareActivity.defaultIndex;
        return true;
    }
}
