/*
 * Runnable that passes an OadFileBean's device number, version and description, with a success
 * flag, to the version listener of the OadVersionChecker it holds.
 */
package app.ble4;

import com.evmero.protocol.model.OadFileBean;

import app.device5.OadVersionChecker;

public final class OadInfoTask implements Runnable {
    public final Object fileBean;
    public final Object owner;
    public final boolean success;

    public OadInfoTask(OadVersionChecker owner, OadFileBean fileBean, boolean success) {
        this.owner = owner;
        this.fileBean = fileBean;
        this.success = success;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OadVersionChecker oadVersionChecker = (OadVersionChecker) this.owner;
        OadFileBean oadFileBean = (OadFileBean) this.fileBean;
        // The device number goes through OadVersionChecker.parseVersionFloor before delivery. The
        // version and description are passed unchanged.
        oadVersionChecker.versionListener.onNetOadInfo(OadVersionChecker.parseVersionFloor(oadFileBean.getDeviceNumber()), oadFileBean.getDeviceVersion(), oadFileBean.getDes(), this.success);
    }
}
