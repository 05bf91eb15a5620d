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
        FindPhoneUtil.startFindPhone();
    }

    @Override
    public void deviceFindingCYPhone() {
        LogUtil.debug("FindPhoneUtil#stopFindPhone");
        // Any failure, including from prepare, is logged and not rethrown.
        try {
            MediaPlayer player = FindPhoneUtil.mediaPlayer;
            if (player != null && player.isPlaying()) {
                player.stop();
                player.prepare();
                FindPhoneUtil.StopCallback callback = FindPhoneUtil.stopCallback;
                if (callback != null) {
                    callback.onStop();
                }
                FindPhoneUtil.reset();
            }
        } catch (Exception e) {
            LogUtil.warn("FindPhoneUtil#stopFindPhone, error: " + e.getMessage());
        }
    }
}
