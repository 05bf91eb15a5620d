// Stand-in for the pritezo (melritec) watch SDK's exception for a sync the watch ended, with its command.
package com.pritezo.melritec.sdk.exception;

public class FcSyncTerminateException extends FcException {
    public FcSyncTerminateException(int command) {
        super("sync terminated: command " + command);
    }
}
