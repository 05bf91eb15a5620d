/*
 * Supplies a new HealthViewModel per injection, with its dependency resolved by Koin.
 */
package com.transsion.module.health.global

import com.transsion.module.health.viewmodel.HealthViewModel
import org.koin.dsl.module

val healthModule = module {
    factory { HealthViewModel(get()) }
}
