/*
 * Lifecycle observer that calls unregister on its ActivityResultLauncher once the observed owner
 * reports ON_DESTROY, releasing that launcher's registration; every other lifecycle event passes
 * through untouched.
 */
package com.transsion.common.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LauncherUnregisterObserver(
    private val launcher: ActivityResultLauncher<Any?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            launcher.unregister()
        }
    }
}
