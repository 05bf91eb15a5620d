// Stand-in for the wakelock_plus plugin's NoActivityException: a wakelock call made while no
// activity is attached.
package dev.fluttercommunity.plus.wakelock;

public class NoActivityException extends Exception {

    public NoActivityException() {
        super("wakelock requires a foreground activity");
    }
}
