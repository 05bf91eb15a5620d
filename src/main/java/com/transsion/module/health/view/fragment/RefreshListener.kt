/*
 * Starts a data reload on the fragment's lifecycle scope when the damping layout asks for a
 * refresh.
 */
package com.transsion.module.health.view.fragment

import androidx.lifecycle.lifecycleScope
import com.transsion.widgetslib.view.damping.OSDampingLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshListener(
    val fragment: HealthFragment
) : OSDampingLayout.OnRefreshListener {
    override fun onRefresh() {
        if (fragment.destroyed) return
        // refreshData runs on Dispatchers.IO and is cancelled along with the lifecycle scope. The
        // destroyed check skips launching after teardown.
        fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.refreshData() }
    }
}
