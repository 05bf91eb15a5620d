package com.transsion.module.mine.global

import ac.e_2
import com.transsion.module.mine.viewmodel.AboutViewModel
import com.transsion.module.mine.viewmodel.GuideMesViewModel
import com.transsion.module.mine.viewmodel.MesViewModel
import com.transsion.module.mine.viewmodel.MessageSettingsViewModel
import com.transsion.module.mine.viewmodel.MineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import ox.a_2

val mineModule: a_2 = e_2.g0 {
    // Each get() resolves one constructor argument; without a matching definition, that view model
    // fails when first requested.
    viewModel { AboutViewModel(get()) }
    viewModel { GuideMesViewModel(get()) }
    viewModel { MesViewModel(get()) }
    viewModel { MineViewModel(get()) }
    viewModel { MessageSettingsViewModel(get()) }
}
