/*
 * Immutable UI state that pairs list state with pop-window state; toString prints it under the
 * shorter name State.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.base.UiState

data class SportScreenState(val listState: ListState, val popWindowState: PopWindowState):
    UiState {
    override fun toString(): String = "State(listState=$listState, popWindowState=$popWindowState)"
}
