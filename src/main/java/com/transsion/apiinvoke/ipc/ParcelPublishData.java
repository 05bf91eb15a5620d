/*
 * Wraps PublishData so it can cross a binder inside a Parcel. writeToParcel serializes it with
 * Java serialization, and the CREATOR reads it back through the Parcel constructor;
 * RemoteApiPublisherStub unwraps it on the receiving side.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.subscribe.PublishData;

/**
 * Carries PublishData across a binder.
 */
public class ParcelPublishData implements Parcelable {
    private final PublishData data;

    public ParcelPublishData(PublishData data) {
        this.data = data;
    }

    protected ParcelPublishData(Parcel in) {
        // This reads what writeToParcel wrote; a different serialized type here fails the cast.
        data = (PublishData) in.readSerializable();
    }

    public PublishData getPublishData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The publisher and the payload inside PublishData are serialized together, so the payload
        // must be Serializable too.
        dest.writeSerializable(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelPublishData> CREATOR = new Creator<ParcelPublishData>() {
        @Override
        public ParcelPublishData createFromParcel(Parcel in) {
            return new ParcelPublishData(in);
        }

        @Override
        public ParcelPublishData[] newArray(int size) {
            return new ParcelPublishData[size];
        }
    };
}
