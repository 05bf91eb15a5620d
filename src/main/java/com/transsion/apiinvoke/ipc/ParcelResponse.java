/*
 * Wraps an ApiResponse so it can come back over IRemoteCallback. writeToParcel serializes it, and
 * the CREATOR rebuilds it through the Parcel constructor. RealApiInterface's callback stub then
 * unwraps it with getResponse.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.invoke.ApiResponse;

/**
 * Carries an ApiResponse across a binder.
 */
public class ParcelResponse implements Parcelable {
    private final ApiResponse response;

    public ParcelResponse(ApiResponse response) {
        this.response = response;
    }

    protected ParcelResponse(Parcel in) {
        // The cast matches the serialized ApiResponse written by writeToParcel; any other object
        // throws ClassCastException.
        response = (ApiResponse) in.readSerializable();
    }

    public ApiResponse getResponse() {
        return response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The response and everything it holds go through Java serialization, so a
        // non-serializable result fails here.
        dest.writeSerializable(response);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelResponse> CREATOR = new Creator<ParcelResponse>() {
        @Override
        public ParcelResponse createFromParcel(Parcel in) {
            return new ParcelResponse(in);
        }

        @Override
        public ParcelResponse[] newArray(int size) {
            return new ParcelResponse[size];
        }
    };
}
