// Stand-in for the evmero watch SDK's WatchUIType: the sizes of a watch face preview.
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;

import com.evmero.protocol.model.enums.EWatchUIType;

public class WatchUIType {
    private EWatchUIType uiType;
    private int smallBroad;
    private int smallBitmapWidth;
    private int smallBitmapHeight;
    private int smallBitmapContentWidth;
    private int smallBitmapContentHeight;

    public EWatchUIType getUIType() {
        return uiType;
    }

    public int getSmallBroad() {
        return smallBroad;
    }

    public int getSmallBitmapWidth() {
        return smallBitmapWidth;
    }

    public int getSmallBitmapHeight() {
        return smallBitmapHeight;
    }

    public int getSmallBitmapContentWidth() {
        return smallBitmapContentWidth;
    }

    public int getSmallBitmapContentHeight() {
        return smallBitmapContentHeight;
    }

    /** A plain transparent frame the size of the preview. */
    public Bitmap getSmallBackgroundBitmap(Context context) {
        return Bitmap.createBitmap(smallBitmapWidth, smallBitmapHeight, Bitmap.Config.ARGB_8888);
    }
}
