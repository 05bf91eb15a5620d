/*
 * Pairs two gesture setting bytes, raise-wrist screen-on and wrist-circle drink reminder, in an
 * immutable value object with equality, hashing and a log string.
 */
package app.ble.message;

import app.text.TextLogHelper;

//手势设置
public final class GestureSetting {
    //抬腕亮屏
    public final byte raiseWristScreenOn;

    //手环绕喝水提醒
    public final byte circleWristDrinkRemind;

    public GestureSetting(byte raiseWristScreenOn,byte circleWristDrinkRemind) {
        this.raiseWristScreenOn = raiseWristScreenOn;
        this.circleWristDrinkRemind = circleWristDrinkRemind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GestureSetting)) return false;
        GestureSetting right = (GestureSetting) other;
        if (this.raiseWristScreenOn != right.raiseWristScreenOn) return false;
        return this.circleWristDrinkRemind == right.circleWristDrinkRemind;
    }

    @Override
    public final int hashCode() {
        // Uses the usual two-field hash: the first byte's hash times 31, plus the second's. For
        // example, bytes 1 and 0 give 31.
        int result = Byte.hashCode(this.raiseWristScreenOn) * 31;
        result += Byte.hashCode(this.circleWristDrinkRemind);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GestureSetting(");
        builder.append("raiseWristScreenOn=");
        builder.append(this.raiseWristScreenOn);
        builder.append(", ");
        builder.append("circleWristDrinkRemind=");
        // The second byte and the closing parenthesis are handed to TextLogHelper.appendIntChar,
        // whose return value is the final string.
        String result = TextLogHelper.appendIntChar(builder, this.circleWristDrinkRemind, ')');
        return result;
    }
}
