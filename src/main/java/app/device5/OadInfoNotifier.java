/*
 * When run, passes a fetched firmware description to the owning checker's
 * versionListener.onNetOadInfo. The listener receives the device number truncated to an int, the
 * new version string, the description and the newer flag.
 */
package app.device5;

import com.evmero.protocol.model.OadFileBean;

/**
 * Runnable posted by OadVersionChecker to deliver the OadFileBean + version flag
 * to OnGetOadVersionListener#onNetOadInfo.
 */
public final class OadInfoNotifier implements Runnable {

    public final OadVersionChecker owner;
    public final OadFileBean fileBean;
    public final boolean hasNewer;

    public OadInfoNotifier(OadVersionChecker owner, OadFileBean fileBean,
                                      boolean hasNewer) {
        this.owner = owner;
        this.fileBean = fileBean;
        this.hasNewer = hasNewer;
    }

    @Override
    public final void run() {
        // versionListener is dereferenced without a null check. checkVersion creates this task
        // only when that listener is non-null.
        OadVersionChecker checker = this.owner;
        OadFileBean bean = this.fileBean;
        // The device number is parsed by parseVersionFloor, so "12" becomes 12 and an empty or
        // non-numeric value becomes 0.
        int floor = OadVersionChecker.parseVersionFloor(bean.getDeviceNumber());
        String deviceVer = bean.getDeviceVersion();
        String des = bean.getDes();
        checker.versionListener.onNetOadInfo(floor, deviceVer, des, this.hasNewer);
    }
}
