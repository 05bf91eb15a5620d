// Stand-in for the Flutter embedding's FlutterImageView. No renderer or image reader exists here,
// so there is nothing to detach or close.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;

public class FlutterImageView extends View {

    public FlutterImageView(Context context) {
        super(context);
    }

    public void detachFromRenderer() {
    }

    public void closeImageReader() {
    }
}
