/*
 * Describes one dial font colour option with selection and stroke flags; equality, hashing and
 * printing are overridden because the data class defaults would treat the fontColors array by
 * reference.
 */
package com.transsion.module.device.bean

data class DeviceDialFontColorBean(var fontColors: Array<String>, var isSelected: Boolean, var isDrawStroke: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceDialFontColorBean

        if (!fontColors.contentEquals(other.fontColors)) return false
        if (isSelected != other.isSelected) return false
        return isDrawStroke == other.isDrawStroke
    }

    override fun hashCode(): Int {
        // Hashing the array by content keeps hashCode consistent with equals, so two beans with
        // equal colour strings and flags give equal hashes.
        var result = fontColors.contentHashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isDrawStroke.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceDialFontColorBean(fontColors=${fontColors.contentToString()}, isSelected=$isSelected, isDrawStroke=$isDrawStroke)"
    }
}
