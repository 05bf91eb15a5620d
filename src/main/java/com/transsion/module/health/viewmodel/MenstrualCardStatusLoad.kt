/*
 * Loads the menstrual card status by delegating to the view model.
 */
package com.transsion.module.health.viewmodel

internal class MenstrualCardStatusLoad(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke() {
        model.getMenstrualCardStatus()
    }
}
