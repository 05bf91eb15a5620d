package lifecycle;

/**
 * The watch SDK core's event bus, built once per core and handed to its session.
 */
public final class EventBus {
}
