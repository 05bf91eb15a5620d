/*
 * Long-click handler that reads a static flag of the detail activity and returns true, so the long
 * click counts as consumed.
 */
package com.transsion.module.sport.view;

import android.view.View;

public final class DetailLongClickListener implements View.OnLongClickListener {

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        boolean i = SportRunningDetailActivity.defaultFlag;
        return true;
    }
}
