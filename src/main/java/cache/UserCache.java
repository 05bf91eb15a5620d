package cache;

/**
 * In-memory values of the profile screen that outlive one visit: the address text shown last.
 */
public final class UserCache {
    public String address;

    public static final class Holder {
        public static final UserCache INSTANCE = new UserCache();
    }
}
