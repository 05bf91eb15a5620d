/*
 * Hands over the activity's default ViewModel factory as a function, reading it each time it is
 * invoked rather than at construction.
 */
package com.transsion.module.device.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
