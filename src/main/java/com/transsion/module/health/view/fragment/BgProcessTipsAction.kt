/*
 * Dismisses the background-process tip by saving a closed flag under a fixed key in a coroutine
 * tied to the fragment's lifecycle.
 */
package com.transsion.module.health.view.fragment

import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.launch

internal class BgProcessTipsAction(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
            healthFragment.lifecycleScope.launch {
                DataStoreUtil.input(
                    healthFragment.requireContext(),
                    "bg_process_tips_close_state",
                    true
                )
            }
            // Hides the layout right away, without waiting for the launched write to finish.
            healthFragment.updateBgProcessTipsLayout(isShow = false)
        }
}
