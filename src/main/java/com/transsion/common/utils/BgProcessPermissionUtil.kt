package com.transsion.common.utils

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// unregister the launcher when the activity's Lifecycle is destroyed
fun ComponentActivity.register(launcher: ActivityResultLauncher<Any?>) {
    // addObserver must run on the main thread, where lifecycleScope launches by default.
    lifecycleScope.launch {
        lifecycle.addObserver(LauncherUnregisterObserver(launcher))
    }
}
