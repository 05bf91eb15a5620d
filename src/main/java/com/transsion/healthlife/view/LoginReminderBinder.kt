/*
 * Returns a binder that attaches click listeners to the login reminder dialog's two buttons.
 */
package com.transsion.healthlife.view

import android.view.View
import com.transsion.common.view.CurrencyDialog
import com.zaidothman.tecnowatch2.R
import kotlin.jvm.internal.Ref

/**
 * The login listener gets the caller's BooleanRef, so the listener and the caller share one
 * mutable flag.
 */
fun MainActivity.LoginReminderBinder(mConfirmClick: Ref.BooleanRef): (CurrencyDialog, View) -> Unit =
{ dialog, view ->
            view.findViewById<View>(R.id.login).setOnClickListener(
                LoginClickListener(mConfirmClick, this@LoginReminderBinder, dialog)
            )
            view.findViewById<View>(R.id.tv_cancel).setOnClickListener(
                DebugClickListener(
                    dialog,
                    2
                )
            )
        }
