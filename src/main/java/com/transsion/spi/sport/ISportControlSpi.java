/*
 * Declares the contract for controlling a sport session. Callers read the current state as a pair
 * of an Integer and a SportData2 snapshot. They observe start, finish and state changes through
 * SharedFlows, and steer the session with SportCommand values through sportControl. SportData2 is
 * a mutable value holder whose equality and hash cover all four int fields.
 */
package com.transsion.spi.sport;

import android.content.Context;

import kotlin.Pair;

import kotlinx.coroutines.flow.SharedFlow;

public interface ISportControlSpi {
    Pair<Integer, SportData2> getCurrentSportState();

    SharedFlow<Boolean> getSportFinishFlow();

    SharedFlow<Boolean> getSportStartFlow();

    SharedFlow<Pair<Integer, SportData2>> getSportStateFlow();

    void goToDetail(long id, Context context);

    boolean isDataEnough();

    boolean isInMotion();

    boolean isPause();

    void resetState();

    void sportControl(ISportControlSpi.SportCommand command, int value);

    public static final class SportData2 {
        public int duration;
        public int distance;
        public int calories;
        public int type;

        public SportData2(int duration, int distance, int calories, int type) {
            this.duration = duration;
            this.distance = distance;
            this.calories = calories;
            this.type = type;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here rather than
            // throwing.
            if (other instanceof SportData2 == false) {
                return false;
            }
            SportData2 data = (SportData2) other;
            if (this.duration != data.duration) {
                return false;
            }
            if (this.distance != data.distance) {
                return false;
            }
            return this.calories == data.calories && this.type == data.type;
        }

        public final int hashCode() {
            // Folds the four fields together with the multiplier 31, and
            // Integer.hashCode(duration) is just duration. For example, (1,2,3,4) gives
            // ((1*31+2)*31+3)*31+4 = 31810. The fields are public and mutable, so changing one
            // after the object is put in a hash set changes its hash.
            return ((Integer.hashCode(this.duration) * 31 + this.distance) * 31 + this.calories) * 31 + this.type;
        }

        @Override
        public final String toString() {
            final int duration = this.duration;
            final int distance = this.distance;
            final int calories = this.calories;
            // The text is labelled SportData, not SportData2, so log searches need that name.
            return "SportData(duration=" + duration + ", distance=" + distance + ", calories=" + calories + ", type=" + this.type + ")";
        }
    }

    public static enum SportCommand {
        PAUSE,
        RESUME,
        STOP,
        FINISH;
    }
}
