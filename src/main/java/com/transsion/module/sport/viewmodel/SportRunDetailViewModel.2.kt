package com.transsion.module.sport.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.transsion.common.db.entity.OneKmRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SportRunDetailViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : BaseSportMobileViewModel(application) {

    fun getRecord(year: Boolean?, localDate: Long?) {
        // With a missing argument no load is started.
        if (localDate == null || year == null) return
        viewModelScope.launch(Dispatchers.Default) {
            loadRecord(localDate, year)
        }
    }
    val trackLocations = MutableLiveData<List<List<Location>>>()
    val oneKmRecords = MutableLiveData<List<OneKmRecord>>()
    val showMap = MutableLiveData<Boolean>()

    val showMapState = MediatorLiveData<Boolean>()
    /**
     * Eagerly started so the flow follows the mediator from creation; it reads false until the
     * first combined result.
     */
    val showMapFlow = showMapState.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isLoading = MutableStateFlow(true)

    init {
        // One shared observer recomputes from both values whenever either source changes.
        val observer = MapVisibilityObserver(this, showMapState)
        showMapState.addSource(trackLocations, observer)
        showMapState.addSource(showMap, observer)
    }


    fun getMotionType(): Int {
        // Falls back to 0 when the argument was not supplied.
        return savedStateHandle.get<Int>("save_state_motion_type") ?: 0
    }
}
