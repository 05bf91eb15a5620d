/*
 * Declares the input-method operations an adapter must supply: adding and removing a global
 * writing listener, switching the input method by a boolean, committing a key event together with
 * text, replacing a list of package strings, and a call that takes a Context and a Window.
 */
package com.transsion.hubsdk.interfaces.view.inputmethod;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;

import com.transsion.hubsdk.api.view.inputmethod.ITranGlobalWritingListener;

import java.util.List;

/**
 * InputMethodManager interface for adapter
 * {@hide}
 */
public interface ITranInputMethodManagerAdapter {
    void registerGlobalWritingListener(ITranGlobalWritingListener callback);

    void unregisterGlobalWritingListener(ITranGlobalWritingListener callback);

    void switchTranInputMethod(boolean tranHandWrite);

    void commitConnectKeyAndText(KeyEvent keyEvent, String text);

    /**
     * InputMethodManager add updateSecurityInputBlackList function
     *
     * @name updateSecurityInputBlackList
     */
    void updateSecurityInputBlackList(List<String> list);

    void freeSoftInputViewsLeaks(Context context, Window window);
}
