/*
 * Wraps an InvokeChain so it can go into a Parcel, using Java serialization. The CREATOR rebuilds
 * the wrapper through the Parcel constructor, so both processes need a compatible serializable
 * InvokeChain class.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.apiinvoke.invoke.InvokeChain;

/**
 * Carries an InvokeChain across a binder.
 */
public class ParcelInvokeChain implements Parcelable {
    private final InvokeChain chain;

    public ParcelInvokeChain(InvokeChain chain) {
        this.chain = chain;
    }

    protected ParcelInvokeChain(Parcel in) {
        // The cast throws ClassCastException if the parcel holds some other serializable object at
        // this position.
        chain = (InvokeChain) in.readSerializable();
    }

    public InvokeChain invokeChain() {
        return chain;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The chain's whole object graph is serialized here and must itself be Serializable.
        dest.writeSerializable(chain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelInvokeChain> CREATOR = new Creator<ParcelInvokeChain>() {
        @Override
        public ParcelInvokeChain createFromParcel(Parcel in) {
            return new ParcelInvokeChain(in);
        }

        @Override
        public ParcelInvokeChain[] newArray(int size) {
            return new ParcelInvokeChain[size];
        }
    };
}
