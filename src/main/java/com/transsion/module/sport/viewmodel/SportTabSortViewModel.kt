/*
 * Exposes tabSortList and, from init, starts a tab-order load on Dispatchers.Default, AI
 * visibility tracking and subscriptions to the sort-result and AI-open events. All of this runs in
 * viewModelScope, so it stops when the view model is cleared.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.transsion.module.sport.service.AiServiceConnManager
import com.transsion.module.sport.utils.EventBusFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SportTabSortViewModel(application: Application) : AndroidViewModel(application) {

    val tabSortList = MutableStateFlow<List<Int>>(emptyList())

    init {
        viewModelScope.launch(Dispatchers.Default) {
            loadTabSortList()
        }
        EventBusFlow.observeEvent("set_sport_sort_result",viewModelScope){
            @Suppress("UNCHECKED_CAST")
            TabSortResultCallback(this)(it as? List<Int>)
        }
        viewModelScope.launch {
            observeAiServiceVisibility()
        }
        EventBusFlow.observeEvent("event_ai_open",viewModelScope,AiServiceResetAction)

    }

    override fun onCleared() {
        AiServiceConnManager.connection?.let {
            // unbindService throws when the connection is not bound, so runCatching keeps
            // onCleared from failing in that case.
            kotlin.runCatching {
                getApplication<Application>().applicationContext.unbindService(it)
            }
        }
    }


}
