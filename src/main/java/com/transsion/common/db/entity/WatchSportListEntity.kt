/*
 * Carries one sport session's times, totals, optional heart rate list, device name, mac and gap,
 * and makes it Parcelable. writeToParcel writes the fields in a fixed order, and the companion
 * CREATOR's createFromParcel reads them back in that same order, so adding, removing or reordering
 * a field means changing both methods together. The nullable heart rate list is written as a
 * presence flag, then a count, then each value.
 */
package com.transsion.common.db.entity

import android.os.Parcel
import android.os.Parcelable

data class WatchSportListEntity(
    var startTime: Long, var endTime: Long, var validTime: Int, var type: Int, var steps: Int,
    var distance: Int, var calories: Int, var heartRateList: MutableList<Int>?,
    var mac: String, var deviceName: String? = null, var gap: Int = 5
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order with gap last, so a list of 70 and 72 writes flag 1,
     * count 2, 70 and 72 between calories and mac.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeInt(validTime)
        out.writeInt(type)
        out.writeInt(steps)
        out.writeInt(distance)
        out.writeInt(calories)
        // A leading 0/1 flag marks whether the heart rate list is present
        if (heartRateList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(heartRateList!!.size)
            for (item in heartRateList!!) {
                out.writeInt(item)
            }
        }
        out.writeString(mac)
        out.writeString(deviceName)
        out.writeInt(gap)
    }

    class Creator : Parcelable.Creator<WatchSportListEntity> {
        override fun createFromParcel(parcel: Parcel): WatchSportListEntity {
            return WatchSportListEntity(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) {
                            add(parcel.readInt())
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WatchSportListEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchSportListEntity> = Creator()
    }
}
