/*
 * Action of type 3 carrying one pid string. The pid is read from a Bundle under key_pid and
 * written back by toBundle after the type key that BaseAction adds. A missing key_pid leaves pid
 * null.
 */
package app.zalrivex;

import android.os.Bundle;

/**
 * Remove Pid Action
 */
public final class RemovePidAction extends BaseAction {

    /**
     * The pid.
     */
    public final String pid;

    public RemovePidAction(Bundle bundle) {
        super();
        int actionType = bundle.getInt("key_action_type");
        this.pid = bundle.getString("key_pid");
    }

    @Override
    public int getActionType() {
        return 3;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("key_pid", pid);
        return bundle;
    }
}
