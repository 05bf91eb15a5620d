/*
 * Turns the search bar's text-change callback into a Flow of strings, registering one watcher for
 * each collector and removing it when that collection ends.
 */
package com.transsion.module.device.view.activity

import android.text.Editable
import com.transsion.module.device.view.widget.SearchBar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import textwatcher.SimpleTextWatcher

// Emits the search bar text after every change until the collector stops.
internal fun SearchBar.textWatcherFlow(): Flow<String> = callbackFlow {
    val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // trySend does not suspend and its result is ignored, so a failed send loses that
            // text.
            trySend(s.toString())
        }
    }
    setTextWatcher(textWatcher)
    // awaitClose keeps the flow open until the collector stops, then removes the watcher.
    awaitClose { removeTextWatcher(textWatcher) }
}
