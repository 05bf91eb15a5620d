/*
 * Consent callback: it starts the login attempt in viewModelScope on Dispatchers.IO, so invoke
 * returns at once and the work is cancelled along with the view model.
 */
package com.transsion.module.mine.viewmodel

import android.view.View
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope

class OnUserClickGdprAction(
    private val viewModel: MineViewModel,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            OnUserClickPalmStatus(viewModel, view).run()
        }
    }
}
