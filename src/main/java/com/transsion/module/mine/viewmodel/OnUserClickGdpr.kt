/*
 * Shows the GDPR consent dialog from the clicked view's activity. Consent goes to
 * OnUserClickGdprAction, which starts login, and refusal goes to OnUserClickDisagree, which only
 * logs.
 */
package com.transsion.module.mine.viewmodel

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.transsion.module.mine.utils.GdprHelper

class OnUserClickGdpr(
    private val viewModel: MineViewModel,
    private val view: View
) {

    suspend fun run() {
        // The view's context must be an AppCompatActivity, or this cast throws.
        val activity = view.context as AppCompatActivity
        val supportFragmentManager = (view.context as AppCompatActivity).supportFragmentManager
        val agreeMethod = OnUserClickGdprAction(viewModel, view)
        val disagreeMethod = OnUserClickDisagree
        GdprHelper.showGdpr(activity, supportFragmentManager, agreeMethod, disagreeMethod, true)
    }
}
