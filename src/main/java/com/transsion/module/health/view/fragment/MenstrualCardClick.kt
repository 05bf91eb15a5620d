/*
 * Opens a Flutter menstrual page when the card is tapped, chosen from the view model's card
 * status.
 */
package com.transsion.module.health.view.fragment

import com.transsion.common.flutter.FlutterUtil

internal class MenstrualCardClick(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
                // Status 1 opens the three-elements page. Any other value, including null, opens
                // the chart page.
                val routerName = if (healthFragment.viewModel.menstrualCardStatus.value == 1) {
                    "id_menstrual_3elements_page"
                } else {
                    "id_menstrual_chart_page"
                }
                FlutterUtil.openPage(
                    context = healthFragment.requireContext(),
                    page = routerName
                )
    }
}
