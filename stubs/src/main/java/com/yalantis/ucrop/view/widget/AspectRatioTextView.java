// Stand-in for uCrop's AspectRatioTextView: an aspect ratio x:y that a second tap flips to y:x.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

public class AspectRatioTextView extends TextView {
    // The ratio, x over y.
    public float l;
    public float n;
    public float o;

    public AspectRatioTextView(Context context) {
        super(context);
    }

    // Shows the ratio as x:y.
    public void m() {
        setText(String.format(Locale.US, "%d:%d", (int) n, (int) o));
    }
}
