package com.transsion.module.device.view.activity

import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.measurement.h9_2
import da.z1_2
import com.transsion.common.view.ActionCallback
import io.reactivex.rxjava3.functions.Predicate

/**
 * CONTROLLER and DEVICE_LIST are separate instances with identical behaviour for all three
 * callbacks.
 */
class DeviceTypeFilter: ActionCallback, z1_2, Predicate {
    companion object {
        @JvmField
        val CONTROLLER = DeviceTypeFilter()

        @JvmField
        val DEVICE_LIST = DeviceTypeFilter()
    }

    override fun onAction(dialog: AlertDialog) {
        dialog.dismiss()
    }

    // Accepts only entries whose type code is 41
    override fun test(t: Any?): Boolean {
        // Fails with an exception when given null or any type other than pj.a_2.
        return (t as pj.a_2).a == 41
    }

    override fun zza(): Any? {
        return h9_2.b.zza().zza()
    }
}
