/*
 * Contract for a remote card view covering refresh, message sending, card replacement, batched
 * view updates and access to the root RemoteViews, with a companion that hands out
 * implementations.
 */
package com.transsion.healthlife.appwidget;

import android.os.Bundle;
import android.widget.RemoteViews;

import com.transsion.healthlife.appwidget.outscreen.customview.UpdateAction;

public interface IRemoteInterface {

    Companion COMPANION = Companion.INSTANCE;

    void update();

    void sendMessage(int msgId, Bundle mBundle);

    void replaceView(BaseCard view);

    void updateAction(UpdateAction action);

    RemoteViews getRootRemoteView();


    final class Companion {
        static final Companion INSTANCE;

        private Companion() {
        }


        /**
         * Builds a new RemoteViewImpl on every call, so no two callers share one instance.
         */
        public final IRemoteInterface getRemote(){
            return new RemoteViewImpl();
        }

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }
    }
}
