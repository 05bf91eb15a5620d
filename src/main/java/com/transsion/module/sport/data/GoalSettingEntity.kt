/*
 * Holds one sport goal as a type, a float value and a motion type, and carries it between Android
 * components as a Parcelable.
 */
package com.transsion.module.sport.data

import android.os.Parcel
import android.os.Parcelable

class GoalSettingEntity(var type: Int, value: Float,var motiontype:Int) : Parcelable {
    var value = 0f
    fun isHalfMar(): Boolean {
        // Exact float equality, so this is true only when type is 0 and value was set from this
        // same literal, 21.0975f.
        return type == 0 && value == 21.0975f
    }

    fun isFullMar(): Boolean {
        return type == 0 && value == 42.195f
    }

    init {
        this.value = value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeFloat(value)
        // Write order must match the constructor argument order that createFromParcel reads back.
        out.writeInt(motiontype)
    }

    companion object CREATOR : Parcelable.Creator<GoalSettingEntity> {
        override fun createFromParcel(`in`: Parcel): GoalSettingEntity {
            return GoalSettingEntity(`in`.readInt(), `in`.readFloat(),`in`.readInt())
        }

        override fun newArray(size: Int): Array<GoalSettingEntity?> {
            return arrayOfNulls(size)
        }
    }
}
