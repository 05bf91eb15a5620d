package timing;

/**
 * Has no members; the slots exist only during class initialisation.
 */
public final class ThreadLocalCache {

    // Creates the per-thread slots; the array itself is not kept.
    static {
        ThreadLocal[] locals = new ThreadLocal[4];

        for (int i = 0; i < 4; ++i) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
