/*
 * Flags which kinds of health data a month has; phone sport also keeps a bit mask, which the
 * companion tests one bit or all bits at a time.
 */
package com.transsion.common.db.entity

import com.transsion.common.global.Contants
import java.text.SimpleDateFormat
import java.util.Locale

data class DataEntity(
    var month: String,
    var hasWeight: Boolean,
    var hasPhoneStep: Boolean,
    var hasPhoneSport: Boolean,
    var hasPhoneSportFlag: Int,
    var hasWatchStep: Boolean,
    var hasWatchHeartRate: Boolean,
    var hasWatchSleep: Boolean,
    var hasWatchSport: Boolean,
    var hasExtraSport: Boolean,
    var hasWatchBloodOxygen: Boolean,
    var hasWatchTemperature: Boolean,
    var hasPhoneBloodOxygen: Boolean,
    var hasPhoneHeartRate: Boolean
) {

    companion object {
        // True only when the flag bit of every index in Contants.indexOrder is set
        fun DataEntity.hasPhoneSport(): Boolean{
            Contants.indexOrder.forEach {
                if(hasPhoneSportFlag and flagOp(it) == 0){
                    return false
                }
            }
            return true
        }
        
        fun DataEntity.hasPhoneSport(
            index:Int,
        ): Boolean {
            // Flag 5 with index 2 gives 5 and 4 = 4, so true; index 1 gives 0, so false.
            return (hasPhoneSportFlag  and flagOp(index)) != 0
        }

        /**
         * Index 3 gives 8; only indices 0 to 31 map to distinct Int bits.
         */
        fun flagOp(index: Int):Int{
            return  1 shl  index
        }

        /**
         * All flags are false and the mask is 0, so the all-bits check fails unless indexOrder is
         * empty.
         */
        fun getDefault(month: String):DataEntity{
             return DataEntity(
                month,
                false,
                false,
                false,
                0,
                false,
                false,
                false,
                false,
                 false,
                false,
                 false,
                 false,
                 false
            )
        }

        /**
         * Locale.US keeps ASCII digits whatever the device locale.
         */
        val mMonthFormat = SimpleDateFormat("yyyy-MM", Locale.US)
    }
}
