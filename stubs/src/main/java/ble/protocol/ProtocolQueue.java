// Stand-in for the Fc watch SDK's protocol queue: commands to the watch wait in order, one at a
// time (busy while one is out). No watch is in reach, so a command that leaves the queue gets no
// answer and its hold is released at once.
package ble.protocol;

import ble.packet.Packet;
import java.util.ArrayDeque;
import sync.ReleaseSemaphore;

public class ProtocolQueue {
    public volatile boolean busy;
    private final ArrayDeque<Packet> pending = new ArrayDeque<>();
    private final ArrayDeque<ReleaseSemaphore> holds = new ArrayDeque<>();

    public synchronized void enqueue(Packet command, ReleaseSemaphore semaphore) {
        pending.add(command);
        holds.add(semaphore);
        next();
    }

    private void next() {
        while (!busy && !pending.isEmpty()) {
            pending.poll();
            holds.poll().release();
        }
    }
}
