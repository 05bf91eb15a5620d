/*
 * Supplies the activity's ViewModelStore as a function, so the store is read only when it is
 * invoked.
 */
package com.transsion.module.device.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
