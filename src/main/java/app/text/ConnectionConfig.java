/*
 * Holds one connection's auto-connect flag, legacy flag and CallbackBridge settings in final
 * fields set once at construction.
 */
package app.text;

public final class ConnectionConfig {
    public final boolean autoConnect;
    public final boolean useLegacy;
    public final CallbackBridge settings;

    public ConnectionConfig(final boolean autoConnect, final boolean useLegacy, final CallbackBridge settings) {
        this.autoConnect = autoConnect;
        this.useLegacy = useLegacy;
        this.settings = settings;
    }
}
