// Stand-in for the Flutter embedding's host state that its pre-draw listener reads: g is whether
// drawing may go on, e the pre-draw listener still registered.
package io.flutter.embedding.android;

import android.view.ViewTreeObserver;

public class a_2 {
    public boolean g;
    public ViewTreeObserver.OnPreDrawListener e;
}
