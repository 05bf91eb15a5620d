/*
 * Lifecycle observer that ignores every event except ON_DESTROY, where it throws a
 * NullPointerException out of onStateChanged to whatever dispatches the event.
 */
package com.transsion.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class BgProcessPermissionRegisterObserver1 : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            throw NullPointerException()
        }
    }
}
