/*
 * Handles audio focus changes by doing nothing; every focus value is ignored.
 */
package com.transsion.module.sport.utils;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public final void onAudioFocusChange(int i) {}
}
