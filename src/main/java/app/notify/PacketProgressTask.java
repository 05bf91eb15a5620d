package app.notify;

import app.device5.OriginDataReader;
import app.utils.DateFormats;

/**
 * Runs one progress report chosen by kind; any other kind does nothing.
 */
public final class PacketProgressTask implements Runnable {
    public final int arg;
    public final int kind;
    public final Object target;

    public PacketProgressTask(int arg, int kind, Object target) {
        this.arg = arg;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // A new table of the day's data has started: the day, its date, the table's
                // packet count and the table number.
                OriginDataReader reader = (OriginDataReader) target;
                int day = reader.pendingDay;
                reader.listener.onReadOriginProgressDetail(day, DateFormats.getDateString(-day), reader.packetCount, arg);
                break;
            }
        }
    }
}
