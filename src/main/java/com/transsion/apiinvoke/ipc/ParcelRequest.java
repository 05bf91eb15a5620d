/*
 * Wraps an ApiRequest for a binder call, using Java serialization to write it into a Parcel.
 * RealApiInterface builds one per call to serviceCallWithChain, and the CREATOR rebuilds it on the
 * receiving side through the Parcel constructor.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.invoke.ApiRequest;

/**
 * Carries an ApiRequest across a binder.
 */
public class ParcelRequest implements Parcelable {
    private final ApiRequest request;

    public ParcelRequest(ApiRequest request) {
        this.request = request;
    }

    protected ParcelRequest(Parcel in) {
        // Reads back the object that writeToParcel serialized; another type here throws
        // ClassCastException.
        request = (ApiRequest) in.readSerializable();
    }

    public ApiRequest getRequest() {
        return request;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field of the request, including its arguments, must be serializable or this
        // throws.
        dest.writeSerializable(request);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelRequest> CREATOR = new Creator<ParcelRequest>() {
        @Override
        public ParcelRequest createFromParcel(Parcel in) {
            return new ParcelRequest(in);
        }

        @Override
        public ParcelRequest[] newArray(int size) {
            return new ParcelRequest[size];
        }
    };
}
