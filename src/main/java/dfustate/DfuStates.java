package dfustate;

/**
 * Readable names of DFU progress states.
 */
public final class DfuStates {
    private DfuStates() {
    }

    public static String describe(int state) {
        return "state 0x" + Integer.toHexString(state);
    }
}
