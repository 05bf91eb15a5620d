/*
 * Captures a listener, a keyboard mapping entry, a timestamp and a key event so the listener call
 * can be posted and run later, passing false, the mapping's b and both times.
 */
package flutter.input;

import android.view.KeyEvent;

import io.flutter.embedding.android.KeyboardMap;

public final class KeyEventDispatch implements Runnable {

    public final io.flutter.embedding.android.e_2 listener;
    public final KeyboardMap.a_2 mapping;
    public final long timestamp;
    public final KeyEvent event;

    public KeyEventDispatch(io.flutter.embedding.android.e_2 listener, KeyboardMap.a_2 mapping, long timestamp, KeyEvent event) {
        this.listener = listener;
        this.mapping = mapping;
        this.timestamp = timestamp;
        this.event = event;
    }

    @Override
    public final void run() {
        listener.c(false, mapping.b, timestamp, event.getEventTime());
    }
}
