/*
 * Bridges the public UEvent observer API to TranAospUEventObserverManagerExt. Each createObserver
 * overload wraps the caller's observer in an adapter (BaseAuthActivity or ClientThread), keeps the
 * wrapper in a field and registers it with the ext manager. startObserving and stopObserving are
 * forwarded unchanged. The manager is created with the instance and is not reassigned in this
 * class.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.api.os.TranUEventObserverManager;
import com.transsion.hubsdk.interfaces.os.ITranUEventObserverAdapter;

import uevent.BaseAuthActivity;
import uevent.ClientThread;

public class TranAospUEventObserver implements ITranUEventObserverAdapter {
    private TranAospUEventObserverManagerExt.ITranUEventObserver mObserver;
    private TranAospUEventObserverManagerExt.ITranUEventObserverContainUEvent mObserverContainUEvent;

    private TranAospUEventObserverManagerExt mTranAospUEventObserverManagerExt = new TranAospUEventObserverManagerExt();

    @Override
    public void createObserver(
            final TranUEventObserverManager.ITranUEventObserver
                    observer) {
        if (mTranAospUEventObserverManagerExt != null) {
            // Each call replaces the stored wrapper, so only the latest observer of this kind
            // stays referenced here.
            mObserver = new BaseAuthActivity(observer);
            mTranAospUEventObserverManagerExt.createObserver(mObserver);
        }
    }

    @Override
    public void createObserver(
            final TranUEventObserverManager.ITranUEventObserverContainUEvent observer) {
        if (mTranAospUEventObserverManagerExt != null) {
            mObserverContainUEvent = new ClientThread(observer);
            mTranAospUEventObserverManagerExt.createObserver(mObserverContainUEvent);
        }
    }

    private static void notifyObserver(final TranUEventObserverManager.ITranUEventObserver observer) {
        observer.onUEvent();
    }

    // Converts the AOSP-side event into the public API event before forwarding it
    private static void notifyObserverWithEvent(final TranUEventObserverManager.ITranUEventObserverContainUEvent observer,
                                         final TranUEvent event) {
        // The unqualified TranUEvent parameter resolves in this package, so the fully qualified
        // name is needed to pick the API class; the event's contents are copied across through its
        // map.
        com.transsion.hubsdk.api.os.TranUEvent uEvent  = new com.transsion.hubsdk.api.os.TranUEvent();
        uEvent.set(event.getMap());
        observer.onUEvent(uEvent);
    }


    @Override
    public void startObserving(String match) {
        if (mTranAospUEventObserverManagerExt != null) {
            mTranAospUEventObserverManagerExt.startObserving(match);
        }
    }

    @Override
    public void stopObserving() {
        if (mTranAospUEventObserverManagerExt != null) {
            mTranAospUEventObserverManagerExt.stopObserving();
        }
    }

}
