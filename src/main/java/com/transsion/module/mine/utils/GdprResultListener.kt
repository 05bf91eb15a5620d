/*
 * Passes a fragment result from the GDPR dialog to GdprHelper.handleGdprResult, run in the
 * context's lifecycle scope, then closes the dialog without waiting for that handler.
 */
package com.transsion.module.mine.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.transsion.module.mine.view.fragment.GdprDialogFragment
import kotlinx.coroutines.launch

class GdprResultListener(
    private val context: Context,
    private val gdprDialogFragment: GdprDialogFragment,
    private val agreeCallback: () -> Unit,
    private val disagreeCallback: () -> Unit
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (context as LifecycleOwner).lifecycleScope.launch {
            GdprHelper.handleGdprResult(bundle, context, disagreeCallback, agreeCallback)
        }
        gdprDialogFragment.dismiss()
    }
}
