/*
 * Carries a named event, the wall-clock time it was created and the calling package, plus a Bundle
 * of string extras, across process boundaries as a Parcelable. Callers build one with create and
 * chain addExtra calls, and CREATOR rebuilds it on the receiving side through the Parcel
 * constructor.
 */
package com.transsion.kolun.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class KolunTrackingEvent implements Parcelable {
    public final String name;
    public final long timestamp;
    public final String callingPackage;
    public final Bundle bundle;

    private KolunTrackingEvent(String name, long timestamp, String callingPackage) {
        this.name = name;
        this.timestamp = timestamp;
        this.callingPackage = callingPackage;
        this.bundle = new Bundle();
    }

    /**
     * Reads fields in the same order writeToParcel writes them (name, timestamp, package, bundle);
     * changing one order without the other misaligns every later field.
     */
    public KolunTrackingEvent(Parcel source) {
        this.name = source.readString();
        this.timestamp = source.readLong();
        this.callingPackage = source.readString();
        this.bundle = source.readBundle();
    }

    /**
     * Returns this so extras can be chained; a repeated key overwrites the earlier value.
     */
    public KolunTrackingEvent addExtra(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * Stamps the event with System.currentTimeMillis, so the timestamp records when it was built,
     * not when it was sent.
     */
    public static KolunTrackingEvent create(String name, String callingPackage) {
        return new KolunTrackingEvent(name, System.currentTimeMillis(), callingPackage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.timestamp);
        dest.writeString(this.callingPackage);
        dest.writeBundle(this.bundle);
    }

    public static final Creator<KolunTrackingEvent> CREATOR = new Creator<KolunTrackingEvent>() {
        @Override
        public KolunTrackingEvent createFromParcel(Parcel source) {
            return new KolunTrackingEvent(source);
        }

        @Override
        public KolunTrackingEvent[] newArray(int size) {
            return new KolunTrackingEvent[size];
        }
    };
}
