// Stand-in for one entry of the Realtek DFU SDK's device state list (shrunk uh.StateEntry): the slot mode.
package uh;

public class StateEntry {
    private final int mode;

    public StateEntry(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
