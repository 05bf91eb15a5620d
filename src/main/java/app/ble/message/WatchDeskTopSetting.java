/*
 * Holds the watch-face settings currently in use, as decoded by WatchDeskTopModel. Style, font
 * size, font style and chosen picture indexes are ints; two coordinates and a picture size are
 * longs; the picture format is a byte. It is immutable, with equals, hashCode and toString over
 * all eight fields, so a freshly read setting can be compared with a stored one by value.
 */
package app.ble.message;

import app.format.WatchDialLayoutListener;
import app.text.MathTextHelper;
import app.text.TextLogHelper;

//当前表盘配置
public final class WatchDeskTopSetting {
    //当前表盘风格ID
    public final int curDestTopStyleIndex;

    //当前表盘字体大小
    public final int curFontSize;

    //当前表盘字体风格ID
    public final int curFontStyleIndex;

    //当前自选图片ID
    public final int curSelfPictureIndex;

    //当前表盘自定义的水平坐标
    public final long curHorizontalPixel;

    //当前表盘自定义的垂直坐标
    public final long curVerticalPixel;

    //当前自选图片的数据大小
    public final long curPictureSize;

    //当前图片格式类型
    public final byte curPictureFormatType;

    /**
     * Arguments are stored as passed. When WatchDeskTopModel builds an instance, the int fields
     * carry sign-extended bytes, so a byte above 127 arrives negative, while the long fields come
     * from masked bytes and are never negative.
     */
    public WatchDeskTopSetting(int curDestTopStyleIndex,int curFontSize,int curFontStyleIndex,int curSelfPictureIndex,long curHorizontalPixel,long curVerticalPixel,long curPictureSize,byte curPictureFormatType) {
        this.curDestTopStyleIndex = curDestTopStyleIndex;
        this.curFontSize = curFontSize;
        this.curFontStyleIndex = curFontStyleIndex;
        this.curSelfPictureIndex = curSelfPictureIndex;
        this.curHorizontalPixel = curHorizontalPixel;
        this.curVerticalPixel = curVerticalPixel;
        this.curPictureSize = curPictureSize;
        this.curPictureFormatType = curPictureFormatType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WatchDeskTopSetting)) return false;
        WatchDeskTopSetting right = (WatchDeskTopSetting) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.curDestTopStyleIndex != right.curDestTopStyleIndex) return false;
        if (this.curFontSize != right.curFontSize) return false;
        if (this.curFontStyleIndex != right.curFontStyleIndex) return false;
        if (this.curSelfPictureIndex != right.curSelfPictureIndex) return false;
        if (this.curHorizontalPixel != right.curHorizontalPixel) return false;
        if (this.curVerticalPixel != right.curVerticalPixel) return false;
        if (this.curPictureSize != right.curPictureSize) return false;
        return this.curPictureFormatType == right.curPictureFormatType;
    }

    @Override
    public final int hashCode() {
        // The style index seeds the hash. The other ints pass through MathTextHelper.hashCombine
        // and the three longs through WatchDialLayoutListener.hashLongMix, each with multiplier
        // 31, and the format byte's hash is added last.
        int result = Integer.hashCode(this.curDestTopStyleIndex);
        result = MathTextHelper.hashCombine(this.curFontSize, result * 31, 31);
        result = MathTextHelper.hashCombine(this.curFontStyleIndex, result, 31);
        result = MathTextHelper.hashCombine(this.curSelfPictureIndex, result, 31);
        result = WatchDialLayoutListener.hashLongMix(this.curHorizontalPixel, result, 31);
        result = WatchDialLayoutListener.hashLongMix(this.curVerticalPixel, result, 31);
        result = WatchDialLayoutListener.hashLongMix(this.curPictureSize, result, 31);
        result += Byte.hashCode(this.curPictureFormatType);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WatchDeskTopSetting(");
        builder.append("curDestTopStyleIndex=");
        builder.append(this.curDestTopStyleIndex);
        builder.append(", ");
        builder.append("curFontSize=");
        builder.append(this.curFontSize);
        builder.append(", ");
        builder.append("curFontStyleIndex=");
        builder.append(this.curFontStyleIndex);
        builder.append(", ");
        builder.append("curSelfPictureIndex=");
        builder.append(this.curSelfPictureIndex);
        builder.append(", ");
        builder.append("curHorizontalPixel=");
        builder.append(this.curHorizontalPixel);
        builder.append(", ");
        builder.append("curVerticalPixel=");
        builder.append(this.curVerticalPixel);
        builder.append(", ");
        builder.append("curPictureSize=");
        builder.append(this.curPictureSize);
        builder.append(", ");
        builder.append("curPictureFormatType=");
        // The format byte and the closing parenthesis are passed to TextLogHelper.appendIntChar,
        // and its return value is the whole string.
        String result = TextLogHelper.appendIntChar(builder, this.curPictureFormatType, ')');
        return result;
    }
}
