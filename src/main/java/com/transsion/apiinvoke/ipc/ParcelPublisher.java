/*
 * Wraps a Publisher so it can travel in a Parcel, using Java serialization in writeToParcel. The
 * CREATOR rebuilds it through the protected Parcel constructor. Both ends must agree on the
 * Publisher class for the read to succeed.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.subscribe.Publisher;

/**
 * Carries a Publisher across a binder.
 */
public class ParcelPublisher implements Parcelable {
    private final Publisher publisher;

    public ParcelPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    protected ParcelPublisher(Parcel in) {
        // The cast expects exactly what writeToParcel stored; any other serialized object throws
        // ClassCastException.
        publisher = (Publisher) in.readSerializable();
    }

    public Publisher getPublisher() {
        return publisher;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole Publisher, including its host, goes through Java serialization.
        dest.writeSerializable(publisher);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelPublisher> CREATOR = new Creator<ParcelPublisher>() {
        @Override
        public ParcelPublisher createFromParcel(Parcel in) {
            return new ParcelPublisher(in);
        }

        @Override
        public ParcelPublisher[] newArray(int size) {
            return new ParcelPublisher[size];
        }
    };
}
