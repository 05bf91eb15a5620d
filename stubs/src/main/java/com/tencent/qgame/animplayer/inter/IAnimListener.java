// Stand-in for the VAP player's IAnimListener: told how a playback goes.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.a_2;

public interface IAnimListener {
    boolean onVideoConfigReady(a_2 config);

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
