package com.transsion.module.health.view.fragment

import androidx.lifecycle.lifecycleScope

import com.transsion.common.utils.AthenaActiveUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeightCardClick(private val fragment: HealthFragment) : Function0<Unit> {
    override fun invoke() {
        // The active click is marked right away on the calling thread; startWeight then runs on
        // the IO dispatcher.
        AthenaActiveUtil.markActiveClick()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.startWeight()
        }
    }
}
