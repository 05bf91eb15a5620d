// Stand-in for the Flutter embedding's FlutterView: a plain FrameLayout, since no renderer
// draws here. b is the image surface shown until the first frame, c the current render surface.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterImageView b;
    public View c;

    public FlutterView(Context context) {
        super(context);
    }
}
