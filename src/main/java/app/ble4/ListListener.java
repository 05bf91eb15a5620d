/*
 * Callback for a received list, plus paused and resumed signals.
 */
package app.ble4;

import java.util.ArrayList;

public interface ListListener {
    void onListReceived(ArrayList list);

    void onPaused();

    void onResumed();
}
