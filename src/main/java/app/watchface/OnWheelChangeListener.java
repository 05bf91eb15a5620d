package app.watchface;

/**
 * Posted when deleting an old dial fails: the dial list is read again for the stored listener.
 */
public final class OnWheelChangeListener implements Runnable {
    public final DialSyncManager manager;

    public OnWheelChangeListener(DialSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        WatchFaceManager faceManager = WatchFaceManager.WatchManagerHolder.INSTANCE;
        faceManager.updateWatchDials(faceManager.listener);
    }
}
