/*
 * Maps raw watch codes onto a smaller set of app codes: several raw values can collapse onto one
 * result.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.global.Contants

// Converts a device type code; codes that are neither mapped nor known give -1.
object CrpWatchConnectionSportTypeConvert: (Int) -> Int {
    override fun invoke(value: Int): Int {
        return when (value) {
            0,
            0x19,
            0x1A -> 0
            1,
            0x1B,
            0x14 -> 1
            0x11,
            2 -> 2
            in 0x50..0x57 ->
                14
            0x07,
            0x2C,
            0x2E,
            0x31 -> 7
            else -> {
                // An unmapped code that appears in Contants.Options.values is returned unchanged.
                if (value in Contants.Options.values) {
                    value
                } else -1
            }
        }
    }
}
