/*
 * Mutable holder of summed activity figures plus a start and end time.
 */
package app.health.dao;

public final class DailyTotals {
    public int steps;
    public int sportCount;
    public int heartRate;
    public int sleepMinutes;
    public int calories;
    public long startTime;
    public long endTime;
}
