package com.transsion.iotcardsdk.bean

import android.os.Parcel
import android.os.Parcelable
import com.transsion.iotservice.zalrivex.proto.ZalrivexList

/** The cards a provider publishes to its subscriber, sent across as the encoded list. */
class IotCardTemplatePublisherWrapper(val zalrivexList: ZalrivexList) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(zalrivexList.toByteArray())
    }

    override fun describeContents(): Int = 0
}
