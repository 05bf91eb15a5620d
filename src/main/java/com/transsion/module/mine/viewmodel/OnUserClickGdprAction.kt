package com.transsion.module.mine.viewmodel

import android.view.View
import kotlinx.coroutines.launch
import kotlinx.coroutines.q0_2
import app.device7.b_2

class OnUserClickGdprAction(
    private val viewModel: MineViewModel,
    private val view: View
) : () -> Unit {

    /**
     * Runs when the user agrees; launches the login flow because invoke cannot suspend.
     */
    override fun invoke() {
        b_2.E(viewModel).launch(q0_2.b) {
            OnUserClickPalmStatus(viewModel, view).run()
        }
    }
}
