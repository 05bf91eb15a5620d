/*
 * Empty implementation of the holder's listener interface, with no behaviour of its own.
 */
package com.transsion.xuanniao.account.help.view;

public final class NoOpDialogListener implements DialogHolder.DialogListener {
}
