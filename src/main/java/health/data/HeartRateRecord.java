package health.data;

/**
 * One heart-rate detection reported by the UTE watch to the heart-rate listener.
 */
public final class HeartRateRecord {
}
