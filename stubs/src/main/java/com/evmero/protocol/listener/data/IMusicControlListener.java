// Stand-in for the evmero watch SDK listener IMusicControlListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IMusicControlListener extends IListener {
    void nextMusic();

    void oprateMusicFail();

    void oprateMusicSuccess();

    void pauseAndPlayMusic();

    void pauseMusic();

    void playMusic();

    void previousMusic();

    void voiceDown();

    void voiceUp();
}
