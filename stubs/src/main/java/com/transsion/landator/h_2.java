// Stand-in for the account SDK's sign-in entry that carries the calling app's auth parameter (com.transsion.landator.h_2):
// made by SeltaLio.d, it hands the host's account store to XNManager, where the account status provider reads it.
package com.transsion.landator;

import android.content.Context;

import app.security.StoreManagerSingleton;
import com.transsion.landator.account.AccountApiImpl;
import com.transsion.landator.account.XNManager;

public class h_2 extends SeltaLio {

    /** The auth parameter the calling app started sign-in with. */
    public VelbeLorParam f = new VelbeLorParam();

    h_2(Context context) {
        super(context);
        XNManager manager = XNManager.InstanceHolder.INSTANCE;
        manager.prefs = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        manager.prefsHelper = StoreManagerSingleton.getInstance(context);
        manager.accountApi = new AccountApiImpl(f);
    }
}
