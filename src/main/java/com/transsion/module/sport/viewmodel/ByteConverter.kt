package com.transsion.module.sport.viewmodel

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

internal object ByteConverter {

    // The date pattern of the device's locale in the given DateFormat style, with the time when withTime
    fun dateFormatPattern(withTime: Boolean, style: Int): String {
        val format = if (withTime) {
            DateFormat.getDateTimeInstance(style, style, Locale.getDefault())
        } else {
            DateFormat.getDateInstance(style, Locale.getDefault())
        }
        return (format as SimpleDateFormat).toPattern()
    }
}
