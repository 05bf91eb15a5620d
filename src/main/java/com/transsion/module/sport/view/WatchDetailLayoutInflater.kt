/*
 * Binds the watch detail data layout when its stub inflates. For sports that SportResUtil does not
 * treat as indoor, it hides the indoor-only view and re-weights three cells in dataContainer using
 * a float dimension resource. In every case it then links the binding to the activity's lifecycle
 * and watch view model.
 */
package com.transsion.module.sport.view

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewStub

import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.SportResUtil
import sport.databinding.WatchDetailDataBinding

class WatchDetailLayoutInflater(
    private val activity: SportWatchDetailActivity
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        val binding = DataBindingUtil.bind<WatchDetailDataBinding>(view)
        if (binding != null) {
            if (!SportResUtil.isIndoorSport(activity.mWatchViewModel.sportType)) {
                binding.indoorOnlyView.visibility = View.GONE
                val constraint = ConstraintSet()
                // 户外运动，分别设置为不同的比例
                val resources = activity.resources
                val ratioId = R.dimen.watch_detail_ratio
                val ratio: Float
                // Resources.getFloat exists only from API 29; older versions read the raw
                // TypedValue and reject anything that is not a float with a NotFoundException.
                if (Build.VERSION.SDK_INT >= 29) {
                    ratio = resources.getFloat(ratioId)
                } else {
                    val value = TypedValue()
                    resources.getValue(ratioId, value, true)
                    if (value.type != TypedValue.TYPE_FLOAT) {
                        throw Resources.NotFoundException(
                            "Resource ID #0x" + Integer.toHexString(ratioId) + " type #0x" +
                                Integer.toHexString(value.type) + " is not valid"
                        )
                    }
                    ratio = value.float
                }
                // Cloning the container's current constraints first means that applying the set
                // changes only these weights.
                constraint.clone(binding.dataContainer)
                // Max bpm and pace get ratio and average heart gets the rest; for example, ratio
                // 0.6 weights 0.6 against 0.4.
                constraint.setHorizontalWeight(R.id.ll_max_bpm, ratio)
                constraint.setHorizontalWeight(R.id.ll_avg_heart, 1 - ratio)
                constraint.setHorizontalWeight(R.id.ll_pace, ratio)
                constraint.applyTo(binding.dataContainer)
            }
            // binding关联activity和viewmodel
            binding.lifecycleOwner = activity
            binding.setViewModel(activity.mWatchViewModel)
        }
    }

}
