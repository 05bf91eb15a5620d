package com.tasks;

import app.device5.WatchUiSender;
import com.evmero.protocol.model.datas.UIDataAGPS;

/**
 * Runs one listener callback chosen by kind; any other kind does nothing.
 */
public final class AppViewModel implements Runnable {
    public final Object target;
    public final int kind;
    public final Object data;

    public AppViewModel(Object target, int kind, Object data) {
        this.target = target;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27:
                // The watch's A-GPS data slot.
                ((WatchUiSender) target).uiBaseInfoListener.onBaseUiInfo((UIDataAGPS) data);
                break;
        }
    }
}
