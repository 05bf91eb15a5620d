/*
 * Opens RunAppBgActivity from the fragment. requireContext throws if the fragment is not attached
 * when this runs.
 */
package com.transsion.module.health.view.fragment

import android.content.Intent
import com.transsion.common.view.activity.RunAppBgActivity

internal class RunAppBgAction(private val healthFragment: HealthFragment) : () -> Unit  {
    override fun invoke() {
        val intent = Intent(healthFragment.requireContext(), RunAppBgActivity::class.java)
        healthFragment.startActivity(intent)
    }

}
