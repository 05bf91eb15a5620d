package session;

/**
 * The signed-in account as the tracker reports it.
 */
public final class AccountState {
    public static int accountType;
    public static String accountHash = "";

    private AccountState() {
    }
}
