/*
 * Shared store of copied motion events keyed by a generated long ID, plus a priority queue of IDs
 * in ascending order. IdCounter supplies the IDs.
 */
package flutter.input;

import android.util.LongSparseArray;
import android.view.MotionEvent;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class PointerEventQueue {
    /**
     * Created lazily by the TouchEventEncoder constructor, so every encoder shares this one store.
     */
    public static PointerEventQueue instance;
    public final LongSparseArray<MotionEvent> motionEvents;
    public final PriorityQueue<Long> pendingIds;

    public PointerEventQueue() {
        this.motionEvents = new LongSparseArray<>();
        this.pendingIds = new PriorityQueue<>();
    }

    public static final class IdCounter {
        /**
         * Starts at 0 and is pre-incremented, so the first ID is 1 and 0 stays free to mean no
         * stored event.
         */
        public static final AtomicLong idCounter = new AtomicLong(0L);

        public final long id;

        public IdCounter(long id) {
            this.id = id;
        }
    }
}
