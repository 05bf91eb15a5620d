package health.data;

/**
 * Step info reported by the UTE watch to the step-change listener.
 */
public final class StepData {
}
