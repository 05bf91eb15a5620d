/*
 * Passes a fragment result from the privacy dialog, with the activity and version bean, to
 * GdprHelper.handleNewPrivacyResult on an IO coroutine, then closes the dialog.
 */
package com.transsion.module.mine.utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import com.transsion.common.bean.PrivacyVersionBean
import com.transsion.module.mine.view.fragment.GdprDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrivacyResultListener(
    private val gdprDialogFragment: GdprDialogFragment,
    private val activity: AppCompatActivity,
    private val privacyVersionBean: PrivacyVersionBean
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // This scope is separate from the activity's lifecycle, so the handler is not cancelled
        // along with the activity.
        CoroutineScope(Dispatchers.IO).launch {
            GdprHelper.handleNewPrivacyResult(bundle, activity, privacyVersionBean)
        }
        gdprDialogFragment.dismiss()
    }

}
