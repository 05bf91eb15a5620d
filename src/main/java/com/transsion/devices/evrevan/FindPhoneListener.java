/*
 * Handles the watch's find-phone commands. A find request starts the phone's alert through
 * FindPhoneUtil. The other callback stops a playing alert, notifies FindPhoneUtil's listener and
 * ends the search.
 */
package com.transsion.devices.evrevan;

import android.media.MediaPlayer;

import com.transsion.common.utils.FindPhoneUtil;
import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.IFindPhonelistener;

/**
 * 查找手机相关的数据响应处理类
 */
public final class FindPhoneListener implements IFindPhonelistener {

    @Override
    public void findPhone() {
        FindPhoneUtil.INSTANCE.startFindPhone();
    }

    @Override
    public void deviceFindingCYPhone() {
        LogUtil.debug("FindPhoneUtil#stopFindPhone");
        try {
            MediaPlayer player = FindPhoneUtil.player;
            if (player != null && player.isPlaying()) {
                player.stop();
                // prepare() after stop() returns the MediaPlayer to a prepared state, so a later
                // find request can start it again; any exception here is only logged.
                player.prepare();
                FindPhoneUtil.FindPhoneListener callback = FindPhoneUtil.listener;
                if (callback != null) {
                    callback.onFind();
                }
                FindPhoneUtil.stopFindPhone();
            }
        } catch (Exception e) {
            LogUtil.warn("FindPhoneUtil#stopFindPhone, error: " + e.getMessage());
        }
    }
}
