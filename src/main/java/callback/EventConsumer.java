package callback;

/** Takes one value. */
public interface EventConsumer {
    void accept(Object v);
}
