package app.util.pair;

/**
 * Immutable code + value holder.
 */
public final class ProgressPair<T> {

	/**
	 * Integer tag carried with the value; its meaning is up to the callers.
	 */
	public final int code;
    public final T value;

    public ProgressPair(int code, T value) {
        this.code = code;
        this.value = value;
    }
}
