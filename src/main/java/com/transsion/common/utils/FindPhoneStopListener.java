/*
 * Stops a ringing find-phone sound when the screen comes on or the user-present callback fires,
 * acting on FindPhoneUtil's static player and listener. Both handlers run the same steps, and
 * screen-off is ignored.
 */
package com.transsion.common.utils;

import android.media.MediaPlayer;

/**
 * describe: 屏幕状态变化时停止查找手机的铃声
 */
public final class FindPhoneStopListener implements ScreenListener.ScreenStateListener{

    @Override
    public void onScreenOff() {

    }

    @Override
    public void onScreenOn() {
        LogUtil.debug("FindPhoneUtil#stopFindPhone");
        try {
            MediaPlayer player = FindPhoneUtil.player;
            // Nothing happens unless the shared player exists and is playing, so repeated screen
            // events after it has stopped do nothing.
            if (player!=null && player.isPlaying()) {
                player.stop();
                // Calling prepare() after stop() returns the player to a prepared state so it can
                // be started again. An exception here skips the listener and stopFindPhone and is
                // only logged.
                player.prepare();
                FindPhoneUtil.FindPhoneListener findPhoneListener = FindPhoneUtil.listener;
                if (findPhoneListener != null) {
                    // The listener is told before stopFindPhone runs, so it observes the player
                    // already stopped.
                    findPhoneListener.onFind();
                }
                FindPhoneUtil.stopFindPhone();
            }
        } catch (Exception e) {
            LogUtil.warn("FindPhoneUtil#stopFindPhone, error: " + e.getMessage());
        }
    }

    @Override
    public void onUserPresent() {
        LogUtil.debug("FindPhoneUtil#stopFindPhone");
        try {
            MediaPlayer player = FindPhoneUtil.player;
            if (player!=null && player.isPlaying()) {
                player.stop();
                player.prepare();
                FindPhoneUtil.FindPhoneListener findPhoneListener = FindPhoneUtil.listener;
                if (findPhoneListener != null) {
                    findPhoneListener.onFind();
                }
                FindPhoneUtil.stopFindPhone();
            }
        } catch (Exception e) {
            LogUtil.warn("FindPhoneUtil#stopFindPhone, error: " + e.getMessage());
        }
    }
}
