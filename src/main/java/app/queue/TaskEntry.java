/*
 * Immutable holder that pairs a Packet with an index and a count, all fixed at construction.
 */
package app.queue;

import ble.packet.Packet;

public final class TaskEntry {
    public final Packet task;
    public final int index;
    public final int count;

    public TaskEntry(Packet packet, int index, int count) {
        this.task = packet;
        this.index = index;
        this.count = count;
    }
}
