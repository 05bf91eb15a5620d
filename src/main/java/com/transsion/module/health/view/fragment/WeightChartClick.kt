package com.transsion.module.health.view.fragment

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeightChartClick(private val fragment: HealthFragment) : Function0<Unit> {
    override fun invoke() {
        // Same as WeightCardClick but without marking an active click.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.startWeight()
        }
    }
}
