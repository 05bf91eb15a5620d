// Stand-in for Google's DeferredLifecycleHelper, under the shrunk name its callers use: queues a
// view's lifecycle calls until its delegate exists, then runs them on it.
package p9;

import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.LinkedList;

public abstract class a_2<T> {
    // One queued lifecycle call; state orders them (1 create, 4 start, 5 resume).
    public interface Op {
        int state();

        void run();
    }

    public T a;
    private final LinkedList<Op> pending = new LinkedList<>();

    protected abstract T createDelegate();

    protected void onDelegateCreated(T delegate) {
    }

    // Runs op now when the delegate exists; otherwise queues it and creates the delegate.
    public final void c(Bundle savedInstanceState, Op op) {
        if (a != null) {
            op.run();
            return;
        }
        pending.add(op);
        a = createDelegate();
        if (a != null) {
            while (!pending.isEmpty()) {
                pending.removeFirst().run();
            }
            onDelegateCreated(a);
        }
    }

    // Drops the queued calls from the given state on.
    public final void b(int state) {
        while (!pending.isEmpty() && pending.getLast().state() >= state) {
            pending.removeLast();
        }
    }

    // Would show that the map service is missing; the stand-in's delegate is always created.
    public static void a(FrameLayout view) {
    }
}
