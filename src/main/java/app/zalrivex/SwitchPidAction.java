/*
 * Action of type 1 carrying a pid string and a switch status. Both are read from a Bundle under
 * key_pid and key_switch_status and written back by toBundle after the type key that BaseAction
 * adds. Missing keys give a null pid and a false status.
 */
package app.zalrivex;

import android.os.Bundle;

/**
 * Switch Pid Action
 */
public final class SwitchPidAction extends BaseAction {

    /**
     * The switch status action
     */
    public final boolean switchStatus;

    /**
     * The pid.
     */
    public final String pid;

    public SwitchPidAction(Bundle bundle) {
        super();
        int actionType = bundle.getInt("key_action_type");
        this.switchStatus = bundle.getBoolean("key_switch_status");
        this.pid = bundle.getString("key_pid");
    }

    @Override
    public int getActionType() {
        return 1;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putBoolean("key_switch_status", switchStatus);
        bundle.putString("key_pid", pid);
        return bundle;
    }
}
