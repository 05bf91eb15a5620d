/*
 * Carries a city's id, name, coordinates and optional string list through Android Parcels, and
 * writeToParcel and CREATOR must keep one field order.
 */
package com.transsion.common.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class City(
    val cityId: String,       // 城市id
    val cityName: String,    // 城市name
    val latitude: Float = 0f,
    val longitude: Float = 0f,
    var keyString: List<String>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, name, latitude, longitude, list; createFromParcel reads them in this same order,
     * so reordering one side corrupts the later fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cityId)
        out.writeString(cityName)
        out.writeFloat(latitude)
        out.writeFloat(longitude)
        out.writeStringList(keyString)
    }

    companion object CREATOR : Parcelable.Creator<City> {
        /**
         * Both strings are non-null by type, so a null read throws, while a null list round-trips
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): City {
            return City(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }

}
