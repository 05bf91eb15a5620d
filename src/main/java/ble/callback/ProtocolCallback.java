package ble.callback;

/**
 * Receiver of the watch protocol's version reports; set on ProtocolVersionNotifier.
 */
public interface ProtocolCallback {
}
