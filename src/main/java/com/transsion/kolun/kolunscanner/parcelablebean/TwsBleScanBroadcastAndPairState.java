/*
 * Packs three flags (broadcasting, connectState, pairState) into a Parcelable so they can be
 * passed between processes. Each flag is written as a single byte, in that fixed order, and is
 * read back in the same order. equals and hashCode both use all three flags. Apart from
 * readFromParcel, nothing changes the fields after construction.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TwsBleScanBroadcastAndPairState implements Parcelable {

    private boolean broadcasting;
    private boolean connectState;
    private boolean pairState;

    public TwsBleScanBroadcastAndPairState(boolean broadcasting, boolean connectState, boolean pairState) {
        this.broadcasting = broadcasting;
        this.connectState = connectState;
        this.pairState = pairState;
    }

    public TwsBleScanBroadcastAndPairState(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<TwsBleScanBroadcastAndPairState> CREATOR = new Parcelable.Creator<TwsBleScanBroadcastAndPairState>() {
        @Override
        public TwsBleScanBroadcastAndPairState createFromParcel(Parcel in) {
            return new TwsBleScanBroadcastAndPairState(in);
        }

        @Override
        public TwsBleScanBroadcastAndPairState[] newArray(int size) {
            return new TwsBleScanBroadcastAndPairState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(o == null || getClass() != o.getClass()){
            return false;
        }
        TwsBleScanBroadcastAndPairState that = (TwsBleScanBroadcastAndPairState)o;
        // The flags are compared independently, so connected-but-unpaired and
        // paired-but-disconnected are two distinct states.
        return broadcasting == that.broadcasting && connectState == that.connectState && pairState == that.pairState;
    }

    @Override
    public int hashCode(){
        return Objects.hash(this.broadcasting,this.connectState,this.pairState);
    }

    public boolean isBroadcasting() {
        return broadcasting;
    }

    public boolean isConnectState() {
        return connectState;
    }

    public boolean isPairState() {
        return pairState;
    }

    /**
     * The reads must keep the order broadcasting, connectState, pairState, the order writeToParcel
     * uses. A nonzero byte reads as true.
     */
    public void readFromParcel(Parcel in) {
        this.broadcasting = in.readByte() != 0;
        this.connectState = in.readByte() != 0;
        this.pairState = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: broadcasting, not connected and paired writes the bytes 1, 0, 1.
        dest.writeByte((byte) (this.broadcasting ? 1 : 0));
        dest.writeByte((byte) (this.connectState ? 1 : 0));
        dest.writeByte((byte) (this.pairState ? 1 : 0));
    }
}
