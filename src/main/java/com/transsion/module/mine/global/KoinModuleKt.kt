/*
 * Registers the five mine view models with Koin so screens can get them by injection instead of
 * building them.
 */
package com.transsion.module.mine.global

import com.transsion.module.mine.viewmodel.AboutViewModel
import com.transsion.module.mine.viewmodel.GuideMesViewModel
import com.transsion.module.mine.viewmodel.MesViewModel
import com.transsion.module.mine.viewmodel.MessageSettingsViewModel
import com.transsion.module.mine.viewmodel.MineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each get() resolves the single constructor argument from the container, so it fails unless that
 * type is defined in a loaded module.
 */
val mineModule: Module = module {
    viewModel { AboutViewModel(get()) }
    viewModel { GuideMesViewModel(get()) }
    viewModel { MesViewModel(get()) }
    viewModel { MineViewModel(get()) }
    viewModel { MessageSettingsViewModel(get()) }
}
