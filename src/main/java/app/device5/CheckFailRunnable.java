/*
 * Runs a failed version check on the checker's updateListener, passing 14 for type 0 and 15 for
 * any other type. The listener is read from the checker when run, not when constructed.
 */
package app.device5;

public final class CheckFailRunnable implements Runnable {

    public final int type;

    public final OadVersionChecker checker;

    public CheckFailRunnable(OadVersionChecker oadVersionChecker, int type) {
        this.type = type;
        this.checker = oadVersionChecker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        OadVersionChecker checker = this.checker;

        switch (type){
            case 0:
                checker.updateListener.onCheckFail(14);
                break;
            default:
                checker.updateListener.onCheckFail(15);
        }
    }
}
