/*
 * A MatrixCursor that returns no rows but carries a binder in its extras, wrapped in
 * BinderParcelable so the Bundle can hold it as a Parcelable. The receiver reads the binder extra
 * and takes mBinder from it.
 */
package com.transsion.kolun.oxygenbus.common;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An empty cursor whose extras carry a service binder under "binder": how a provider hands out a
 * binder to a query.
 */
public class BinderCursor extends MatrixCursor {
    public BinderCursor(String[] columnNames, IBinder binder) {
        super(columnNames);
        Bundle extras = new Bundle();
        // The key binder is the only extra; a reader looking under another key gets null.
        extras.putParcelable("binder", new BinderParcelable(binder));
        setExtras(extras);
    }

    public static class BinderParcelable implements Parcelable {
        public final IBinder mBinder;

        public BinderParcelable(IBinder binder) {
            mBinder = binder;
        }

        protected BinderParcelable(Parcel in) {
            // Reads the binder written by writeToParcel; the parcel holds nothing else, so both
            // sides stay in step.
            mBinder = in.readStrongBinder();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStrongBinder(mBinder);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BinderParcelable> CREATOR = new Creator<BinderParcelable>() {
            @Override
            public BinderParcelable createFromParcel(Parcel in) {
                return new BinderParcelable(in);
            }

            @Override
            public BinderParcelable[] newArray(int size) {
                return new BinderParcelable[size];
            }
        };
    }
}
