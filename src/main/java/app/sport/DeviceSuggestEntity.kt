package app.sport

import androidx.lifecycle.a0_2

/**
 * Data class, so equality and copy cover all three fields.
 */
data class DeviceSuggestEntity(
    val imgRes: Int,
    val desc: String,
    val deviceListDesc: a0_2<String>,
)
