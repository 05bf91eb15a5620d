// Stand-in for Tray's ItemNotFoundException: a key that the preference store does not hold.
package net.grandcentrix.tray.core;

public class ItemNotFoundException extends Exception {
    public ItemNotFoundException(String message) {
        super(message);
    }
}
