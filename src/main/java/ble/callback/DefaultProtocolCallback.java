/*
 * Supplies an empty ProtocolCallback implementation that adds no behaviour of its own.
 */
package ble.callback;

public final class DefaultProtocolCallback implements ProtocolCallback {}
