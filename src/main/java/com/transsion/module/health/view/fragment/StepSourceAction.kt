/*
 * Shows a StepSourceDialog listing the phone's model name and the name of each stored device
 * history entry.
 */
package com.transsion.module.health.view.fragment

import android.os.Build
import android.os.Bundle
import com.transsion.common.db.HealthDataBase
import com.transsion.module.health.view.StepSourceDialog
import java.util.ArrayList

internal class StepSourceAction(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
        healthFragment.apply {
            val watchList = mutableListOf<String>()
            // A null result and null names are skipped, so the list may be empty.
            HealthDataBase.getInstance().getDeviceHistoryDao().getAll()?.forEach {
                it.name?.let { name ->
                    watchList.add(name)
                }
            }
            val phoneName = Build.MODEL
            val dialog = StepSourceDialog()
            dialog.arguments = Bundle().apply {
                putString("phone_name", phoneName)
                // Wrapped in java.util.ArrayList because putSerializable needs a Serializable
                // value.
                putSerializable("watch_name_list", ArrayList(watchList))
            }
            dialog.show(parentFragmentManager, "")
        }
    }
}
