// Stand-in for the VAP animation view. No video renderer exists here: the view draws nothing and
// offers no surface.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimView extends FrameLayout {
    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    /** Nothing plays here, so there is nothing to stop. */
    public void stopPlay() {
    }
}
