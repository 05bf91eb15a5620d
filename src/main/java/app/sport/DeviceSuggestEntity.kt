/*
 * Holds an image resource, a description and observable device-list text.
 */
package app.sport

import androidx.lifecycle.MutableLiveData

data class DeviceSuggestEntity(
    val imgRes: Int,
    val desc: String,
    val deviceListDesc: MutableLiveData<String>,
)
