package app.transfer2;

/**
 * Marks the holder of the screen that a TWS session reports to (BleResponseHandler casts it to
 * its ActivityViewHolder).
 */
public interface ActivityListener {
}
