/*
 * An action object that takes no arguments and does nothing when invoked.
 */
package com.transsion.module.device.utils

internal object NotificationDialogAction : () -> Unit {

    override fun invoke(){
    }

}
