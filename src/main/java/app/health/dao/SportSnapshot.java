/*
 * Mutable value holder with the same seven public fields as DailyTotals.
 */
package app.health.dao;

public final class SportSnapshot {
    public int steps;
    public int sportCount;
    public int heartRate;
    public int sleepMinutes;
    public int calories;
    public long startTime;
    public long endTime;
}
