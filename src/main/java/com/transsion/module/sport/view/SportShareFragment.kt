/*
 * Base for sport share screens: it feeds CommonShareFragment a background-index flow and a
 * device-name text flow, both read from a share view model scoped to the host activity. A share
 * click logs the sport type as an analytics bundle. Subclasses supply only the binding type.
 */
package com.transsion.module.sport.view

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import app.text.TextLogHelper
import athena.AthenaConfig
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.CommonShareFragment
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

abstract class SportShareFragment<T: ViewBinding> : CommonShareFragment<T>() {

    /**
     * Activity-scoped, so every fragment in the same activity shares one instance.
     */
    private val mShareViewModel: SportActivityShareViewModel by activityViewModels()
    override fun getIndexFlow(): Flow<Int>? {
        // Null values are dropped, so the flow emits only once a background has been set.
        return getShareViewModel().sportBgRes.asFlow().filterNotNull()
    }

    override fun getTextFlow(): Flow<String>? {
        // A null device name becomes an empty string, so the flow never emits null.
        return getShareViewModel().deviceName.asFlow().map { it.orEmpty() }
    }

    override fun onShareClick() {
        val bundle = Bundle().apply {
            putString(
                "button", when (getShareViewModel().sportType.value) {
                    1 -> "jogging1"
                    2 -> "riding1"
                    0 -> "walking1"
                    else -> "others"
                }
            )
        }
        LogUtil.d("second_click_of_share_button" + "sendAthenaData:")
        val tid = AthenaConfig.appId
        // Without an app id nothing is sent, although the debug line above is still logged.
        if (tid != null) {
            TextLogHelper.sendBundleMessage("second_click_of_share_button", tid, bundle)
        }
    }



    /**
     * Public, so subclasses and other code reach the same activity-scoped instance.
     */
    fun getShareViewModel(): SportActivityShareViewModel {
        return mShareViewModel
    }


}
