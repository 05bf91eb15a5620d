package realtime;

/**
 * A real-time sport reading reported by the UTE watch while no sport sync runs.
 */
public final class RealTimeSportData {
}
