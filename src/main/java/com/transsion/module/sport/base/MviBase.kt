package com.transsion.module.sport.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** What a screen shows, or a one-time effect on it. */
interface UiState

/** What the user asks a screen for. */
interface UiIntent

/**
 * A screen's view model: the screen sends intents, reads [state] and collects [effects], each of
 * which is delivered once.
 */
abstract class BaseViewModel<S : UiState, I : UiIntent>(application: Application) : AndroidViewModel(application) {

    val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    val state: S
        get() = stateFlow.value

    private val effectChannel = Channel<UiState>(Channel.BUFFERED)

    val effects: Flow<UiState> = effectChannel.receiveAsFlow()

    abstract fun createInitialState(): S

    abstract fun handleEvent(event: I)

    fun sendEvent(event: I) {
        handleEvent(event)
    }

    fun setEffect(builder: () -> UiState) {
        val effect = builder()
        viewModelScope.launch { effectChannel.send(effect) }
    }
}
