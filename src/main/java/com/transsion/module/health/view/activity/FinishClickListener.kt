/*
 * Click handler that closes the BloodOxygenDataActivity it was built with.
 */
package com.transsion.module.health.view.activity

import android.view.View

class FinishClickListener(private val activity: BloodOxygenDataActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
