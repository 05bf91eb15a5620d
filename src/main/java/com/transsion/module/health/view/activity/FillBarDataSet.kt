/*
 * Bar data set that picks each bar's fill from its y value, sorting entries into three bands that
 * index into fills.
 */
package com.transsion.module.health.view.activity

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.Fill

class FillBarDataSet(yVals: MutableList<BarEntry>?) : BarDataSet(yVals) {

    override fun getFill(index: Int): Fill {
        val tempEntry = (getEntryForIndex(index) as BarEntry).y
        val type: Int = when {
            tempEntry >= 90 -> {
                0
            }
            // A value of 90 is already caught above, so this band runs from 70 up to just below
            // 90; for example, 85 gives 1 and 65 gives 2.
            tempEntry in 70f..90f -> {
                1
            }
            else -> {
                2
            }
        }
        return fills[type]
    }
}
