/*
 * Immutable value for one dial component: the selected style out of a style count, plus position
 * and size. equals compares all six int fields, hashCode folds the same fields through
 * HashCodes.combine, and toString prints them in a fixed named form. Because equality and hashing
 * cover the same fields, instances work as map keys and set members.
 */
package app.dial;

import com.transsion.devices.evrevan.HashCodes;
import app.text.TextLogHelper;

public final class FcDialComponent {

    public final int styleCurrent;

    public final int styleCount;

    public final int positionX;

    public final int positionY;

    public final int width;

    public final int height;

    public FcDialComponent(int styleCurrent, int styleCount, int positionX, int positionY, int width, int height) {
        this.styleCurrent = styleCurrent;
        this.styleCount = styleCount;
        this.positionX = positionX;
        this.positionY = positionY;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof FcDialComponent)) return false;
        FcDialComponent that = (FcDialComponent) obj;
        // Fields are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (this.styleCurrent != that.styleCurrent) return false;
        if (this.styleCount != that.styleCount) return false;
        if (this.positionX != that.positionX) return false;
        if (this.positionY != that.positionY) return false;
        if (this.width != that.width) return false;
        return this.height == that.height;
    }

    @Override
    public final int hashCode() {
        // The hash starts as styleCurrent's hash times 31. styleCount, positionX, positionY and
        // width are combined into the running value in that order, and height's hash is added last
        // without a further multiply. Objects with all six fields equal therefore always hash
        // alike.
        int i = Integer.hashCode(this.styleCurrent) * 31;
        int i2 = HashCodes.combine(this.styleCount, i);
        int i3 = HashCodes.combine(this.positionX, i2);
        int i4 = HashCodes.combine(this.positionY, i3);
        int i5 = HashCodes.combine(this.width, i4);
        return Integer.hashCode(this.height) + i5;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FcDialComponent(styleCurrent=");
        sb2.append(this.styleCurrent);
        sb2.append(", styleCount=");
        sb2.append(this.styleCount);
        sb2.append(", positionX=");
        sb2.append(this.positionX);
        sb2.append(", positionY=");
        sb2.append(this.positionY);
        sb2.append(", width=");
        sb2.append(this.width);
        sb2.append(", height=");
        // The height value and the closing ')' are appended by TextLogHelper.appendIntChar, and
        // its result is the returned string.
        return TextLogHelper.appendIntChar(sb2, this.height, ')');
    }
}
