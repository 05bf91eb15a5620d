package listener.empty;

/**
 * Both callbacks ignore their argument, for places that require a listener.
 */
public final class NoOpEventListener implements xq.a_2 {

    @Override
    public final void e(xq.a_2.a_3 binding) {

    }

    @Override
    public final void c(xq.a_2.a_3 binding) {

    }
}
