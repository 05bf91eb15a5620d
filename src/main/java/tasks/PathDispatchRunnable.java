package tasks;

import app.device5.OadVersionChecker;

/**
 * Runs one listener callback chosen by kind with a file path; any other kind does nothing.
 */
public final class PathDispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final String path;

    public PathDispatchRunnable(Object target, int kind, String path) {
        this.target = target;
        this.kind = kind;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
                // The firmware file on disk matched its MD5.
                ((OadVersionChecker) target).updateListener.onCheckSuccess(path);
                break;
        }
    }
}
