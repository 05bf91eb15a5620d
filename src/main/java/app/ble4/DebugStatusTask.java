/*
 * Runnable that finds the DebugCmd whose code matches a stored command code and passes it, with a
 * status flag, to the debug listener of the DebugHandler it holds. The constructor captures the
 * handler, code and status, and run does the lookup and the delivery.
 */
package app.ble4;

import com.evmero.protocol.listener.data.IF2DebugListener;
import com.evmero.protocol.model.enums.DebugCmd;

import app.device5.DebugHandler;

public final class DebugStatusTask implements Runnable {
    public final int cmdCode;
    public final Object owner;
    public final boolean status;

    public DebugStatusTask(DebugHandler owner, int cmdCode, boolean status) {
        this.owner = owner;
        this.cmdCode = cmdCode;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DebugHandler debugHandler = (DebugHandler) this.owner;
        // Stays null when no DebugCmd has this code, and the listener then receives null as the
        // command.
        DebugCmd debugCmd = null;
        // first command whose code matches
        for (DebugCmd candidate : DebugCmd.values()) {
            int code = candidate.cmd;
            int expected = this.cmdCode;
            if (code == expected) {
                debugCmd = candidate;
                break;
            }
        }
        IF2DebugListener debugListener = debugHandler.listener;
        // The handler's listener may be unset, and in that case nothing is delivered.
        if (debugListener != null) {
            debugListener.onIF2DebugStatusChanged(this.status, debugCmd);
        }
    }
}
