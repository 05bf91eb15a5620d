/*
 * Relays a click on the no-network page to that page's reload listener, if one is set; without a
 * listener the click is ignored.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.view.View;

public final class NoWifiPageClickListener implements View.OnClickListener {

    public final NoWifiPage page;

    public NoWifiPageClickListener(NoWifiPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        NoWifiPage.ReloadListener reloadListener = page.reloadListener;
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }
}
