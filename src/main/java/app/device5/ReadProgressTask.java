package app.device5;

import app.utils.DateFormats;

/**
 * Reports which packet of which day the temperature read has reached, then the share of the whole
 * read that is done.
 */
public final class ReadProgressTask implements Runnable {
    public final TemperatureHandler owner;
    public final byte[] packet;
    public final int packetIndex;
    public final int packetCount;
    public final float progress;

    public ReadProgressTask(TemperatureHandler owner, byte[] packet, int packetIndex, int packetCount, float progress) {
        this.owner = owner;
        this.packet = packet;
        this.packetIndex = packetIndex;
        this.packetCount = packetCount;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Byte 2 is the day, counted back from today.
        int day = packet[2];
        owner.temperatureListener.onReadOriginProgressDetail(day, DateFormats.getDateString(-day), packetCount, packetIndex);
        owner.temperatureListener.onReadOriginProgress(progress);
    }
}
