/*
 * Bundles an activity, a listener and a prompt dialog slot; the constructor sets only the first
 * two, and nothing here sets dialog, which is public.
 */
package com.transsion.xuanniao.account.help.view;

import app.ui.base.ThemedActivity;

import com.transsion.widgetslib.dialog.PromptDialog;

public final class DialogHolder {

    public final ThemedActivity context;
    public final DialogListener listener;
    public PromptDialog dialog;

    /**
     * The parameter is the no-op listener type but is stored under the wider interface type.
     */
    public DialogHolder(ThemedActivity owner, NoOpDialogListener listener) {
        this.context = owner;
        this.listener = listener;
    }

    public interface DialogListener {
    }

}
