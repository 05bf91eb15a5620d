package com.transsion.iotcardsdk.bean

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.zalrivex.BaseAction
import app.zalrivex.ClearPidAction
import app.zalrivex.RemovePidAction
import app.zalrivex.SwitchPidAction

/** A control action sent by the host, as the bundle of its type (key_action_type). */
class ControlActionWrapper(val wrappedAction: BaseAction) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(wrappedAction.toBundle())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ControlActionWrapper> {
            override fun createFromParcel(source: Parcel): ControlActionWrapper {
                val bundle = source.readBundle(ControlActionWrapper::class.java.classLoader) ?: Bundle()
                val action = when (bundle.getInt("key_action_type")) {
                    1 -> SwitchPidAction(bundle)
                    2 -> ClearPidAction(bundle)
                    3 -> RemovePidAction(bundle)
                    else -> throw IllegalArgumentException("unknown action type " + bundle.getInt("key_action_type"))
                }
                return ControlActionWrapper(action)
            }

            override fun newArray(size: Int): Array<ControlActionWrapper?> = arrayOfNulls(size)
        }
    }
}
