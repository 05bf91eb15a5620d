/*
 * Loads the menstrual data by delegating to the view model.
 */
package com.transsion.module.health.viewmodel

internal class MenstrualDataLoad(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke() {
        model.getMenstrualData()
    }
}
