/*
 * Converts an Android MotionEvent into Flutter pointer data. dispatchMotionEvent picks which
 * pointers to report, writePointerData appends a 35-field record of 8 bytes each per pointer to a
 * little-endian direct buffer, and the filled buffer goes to the renderer. A mouse press with no
 * button is remembered in pendingPointers and reported as a pan sequence until release. With
 * history tracking on, each record's ID refers to a copy of the event kept in the shared
 * PointerEventQueue.
 */
package flutter.input;

import android.content.Context;
import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class TouchEventEncoder {
    public static final Matrix identityMatrix = new Matrix();
    public final FlutterRenderer renderer;
    /**
     * When true, each record gets a fresh ID and its event is copied into eventStore; when false,
     * the ID field is 0.
     */
    public final boolean trackEventHistory;
    public final PointerEventQueue eventStore;
    /**
     * Maps a pointer ID to its transformed start position; an entry marks that pointer as panning
     * until its end record removes it.
     */
    public final HashMap pendingPointers = new HashMap<>();

    public TouchEventEncoder(FlutterRenderer renderer, boolean trackEventHistory) {
        this.renderer = renderer;
        if (PointerEventQueue.instance == null) {
            PointerEventQueue.instance = new PointerEventQueue();
        }
        this.eventStore = PointerEventQueue.instance;
        this.trackEventHistory = trackEventHistory;
    }

    /**
     * Down and pointer-down give 4, up and pointer-up give 6, move 5, hover-move and scroll 3,
     * cancel 0; any other action, such as ACTION_OUTSIDE (4), gives -1, which writePointerData
     * skips.
     */
    public static int mapActionToPhase(int action) {
        if (action == 0)
            return 4;
        if (action == 1)
            return 6;
        if (action == 5)
            return 4;
        if (action == 6)
            return 6;
        if (action == 2)
            return 5;
        if (action == 7)
            return 3;
        if (action == 3)
            return 0;
        return action == 8 ? 3 : -1;
    }

    /**
     * Passes no Context, so scroll records fall back to a factor of 48 per axis.
     */
    public final void writePointer(MotionEvent event, int pointerIndex, int phase, int change, Matrix transformMatrix, ByteBuffer packet) {
        writePointerData(event, pointerIndex, phase, change, transformMatrix, packet, null);
    }

    /**
     * Appends one 280-byte record for pointerIndex; packet needs that much room left, and phase -1
     * writes nothing.
     */
    public final void writePointerData(MotionEvent event, int pointerIndex, int phase, int change, Matrix transformMatrix, ByteBuffer packet, Context context) {
        int pointerId;
        int kind;
        int newPhase = -1;
        long button;
        boolean pointerKind;
        int scroll;
        long motionEventId, timeStamp, reportedKind, device, signalKind, buttons;
        double pressureMin, pressureMax, distance, orientation, tilt, panX, panY, scrollDeltaX, scrollDeltaY;

        if (phase == -1)
            return;
        pointerId = event.getPointerId(pointerIndex);
        int toolType = event.getToolType(pointerIndex);
        // Finger (1) maps to kind 0, stylus (2) to 2, mouse (3) to 1, eraser (4) to 3, and any
        // other tool type, including unknown 0, to 5.
        if (toolType != 1) {
            if (toolType != 2) {
                kind = 3;
                if (toolType != 3) {
                    if (toolType != 4) {
                        kind = 5;
                    }
                } else {
                    kind = 1;
                }
            } else {
                kind = 2;
            }
        } else {
            kind = 0;
        }
        float[] position = {event.getX(pointerIndex), event.getY(pointerIndex)};
        // The point is transformed in place, so all later uses of position are in the caller's
        // coordinates.
        transformMatrix.mapPoints(position);
        if (kind == 1) {
            // A mouse keeps the low five button bits; a stylus keeps bits 4 to 7, so a button
            // state of 0x20 gives 2.
            button = (event.getButtonState() & 0x1F);
            // 8194 is InputDevice.SOURCE_MOUSE; a button-less press there stores the start
            // position and begins a pan.
            if (button == 0L && event.getSource() == 8194) {
                if (phase == 4)
                    this.pendingPointers.put(pointerId, position);
            }
        } else {
            if (kind == 2) {
                button = (event.getButtonState() >> 4 & 0xF);
            } else {
                button = 0L;
            }

        }
        // Panning pointers are remapped: press 4 becomes 7, move 5 becomes 8, and release 6 or
        // cancel 0 becomes 9. Any other phase, such as hover 3, writes no record.
        pointerKind = this.pendingPointers.containsKey(pointerId);
        if (pointerKind) {
            if (phase == 4)
                newPhase = 7;
            if (phase == 5)
                newPhase = 8;
            if (phase == 6 || phase == 0)
                newPhase = 9;
            if (newPhase == -1)
                return;
        }
        // MotionEvent.obtain makes a copy, so the caller may recycle its event; the ID is stored
        // in both the array and the queue.
        if (this.trackEventHistory) {
            PointerEventQueue eventStore = this.eventStore;
            motionEventId = PointerEventQueue.IdCounter.idCounter.incrementAndGet();
            eventStore.motionEvents.put(motionEventId, MotionEvent.obtain(event));
            eventStore.pendingIds.add(motionEventId);
        } else {
            motionEventId = 0L;
        }
        scroll = event.getActionMasked() == 8 ? 1 : 0;
        timeStamp = event.getEventTime();
        packet.putLong(motionEventId);
        // Event time is in milliseconds and is written in microseconds, so 1500 becomes 1500000.
        packet.putLong(timeStamp * 1000L);
        if (pointerKind) {
            packet.putLong(newPhase);
            // Pan records report kind 4 in place of the tool kind.
            reportedKind = 4L;
        } else {
            packet.putLong(phase);
            reportedKind = kind;
        }
        packet.putLong(reportedKind);
        packet.putLong(scroll);
        packet.putLong(pointerId);
        device = 0L;
        packet.putLong(device);
        if (pointerKind) {
            // Pan records keep reporting the start position; the movement goes into the pan-delta
            // fields.
            float[] original = (float[]) this.pendingPointers.get(pointerId);
            packet.putDouble(original[0]);
            packet.putDouble(original[1]);
        } else {
            packet.putDouble(position[0]);
            packet.putDouble(position[1]);
        }
        packet.putDouble(0.0D);
        packet.putDouble(0.0D);
        signalKind = 0L;
        buttons = 0L;
        packet.putLong(button);
        packet.putLong(signalKind);
        packet.putLong(buttons);
        packet.putDouble(event.getPressure(pointerIndex));
        InputDevice.MotionRange pressureRange;
        // Without a device or a pressure range (axis 2), the range defaults to 0 to 1.
        if (event.getDevice() == null || (pressureRange = event.getDevice().getMotionRange(2)) == null) {
            pressureMin = 0.0D;
            pressureMax = 1.0D;
        } else {
            pressureMin = pressureRange.getMin();
            pressureMax = pressureRange.getMax();
        }
        packet.putDouble(pressureMin);
        packet.putDouble(pressureMax);
        if (kind == 2) {
            // Axis 24 is AXIS_DISTANCE and is read only for a stylus.
            distance = event.getAxisValue(24, pointerIndex);
            packet.putDouble(distance);
        } else {
            packet.putDouble(0.0D);
        }
        packet.putDouble(0.0D);
        packet.putDouble(event.getSize(pointerIndex));
        packet.putDouble(event.getToolMajor(pointerIndex));
        packet.putDouble(event.getToolMinor(pointerIndex));
        packet.putDouble(0.0D);
        packet.putDouble(0.0D);
        orientation = event.getAxisValue(8, pointerIndex);
        packet.putDouble(orientation);
        if (kind == 2) {
            // Axis 25 is AXIS_TILT and is read only for a stylus.
            tilt = event.getAxisValue(25, pointerIndex);
            packet.putDouble(tilt);
        } else {
            packet.putDouble(0.0D);
        }
        // dispatchMotionEvent passes 1 only for the extra move records of untouched fingers during
        // a pointer-up.
        packet.putLong(change);
        if (scroll == 1) {
            scrollDeltaX = 48.0D;
            scrollDeltaY = 48.0D;
            if (context != null) {
                scrollDeltaX = ViewConfiguration.get(context).getScaledHorizontalScrollFactor();
                scrollDeltaY = ViewConfiguration.get(context).getScaledVerticalScrollFactor();
            }
            // AXIS_HSCROLL (10) and AXIS_VSCROLL (9) are negated and scaled, so a vertical value
            // of 1 with the default factor writes -48.
            panX = -event.getAxisValue(10, pointerIndex);
            panY = -event.getAxisValue(9, pointerIndex);
            packet.putDouble(panX * scrollDeltaX);
            packet.putDouble(panY * scrollDeltaY);
        } else {
            packet.putDouble(0.0D);
            packet.putDouble(0.0D);
        }
        if (pointerKind) {
            float[] original = (float[]) this.pendingPointers.get(pointerId);
            // The delta is the current position minus the start: a start of (100, 200) and a
            // current position of (130, 180) give (30, -20).
            packet.putDouble((position[0] - original[0]));
            packet.putDouble((position[1] - original[1]));
        } else {
            packet.putDouble(0.0D);
            packet.putDouble(0.0D);
        }
        packet.putDouble(0.0D);
        packet.putDouble(0.0D);
        packet.putDouble(1.0D);
        packet.putDouble(0.0D);
        // The start is dropped only after the final record, which still reads it above.
        if (pointerKind && newPhase == 9) {
            this.pendingPointers.remove(pointerId);
        }
    }

    /**
     * The buffer holds one record per pointer, which is the most any branch writes.
     */
    public final void dispatchMotionEvent(MotionEvent event, Matrix matrix) {
        int packet1;
        ByteBuffer packet2;
        int i;
        long l1;
        boolean multiTouchUp;
        packet1 = event.getPointerCount();
        packet2 = ByteBuffer.allocateDirect((packet1 * 35 * 8));
        packet2.order(ByteOrder.LITTLE_ENDIAN);
        l1 = event.getActionMasked();
        int phase = mapActionToPhase(event.getActionMasked());
        boolean multiTouchDown = false;
        multiTouchUp = false;
        if (l1 == 0 || l1 == 5) {
            multiTouchDown = true;
        }
        // On up, every other finger gets a move record with change 1 before the lifted pointer's
        // record; non-finger pointers are skipped.
        if (!multiTouchDown && (l1 == 1 || l1 == 6)) {
            multiTouchUp = true;
        }

        if (multiTouchDown) {
            writePointer(event, event.getActionIndex(), phase, 0, matrix, packet2);
        } else if (multiTouchUp) {
            for (i = 0; i < packet1; i++) {
                if (i != event.getActionIndex()) {
                    if (event.getToolType(i) == 1)
                        writePointer(event, i, 5, 1, matrix, packet2);
                }
            }
            writePointer(event, event.getActionIndex(), phase, 0, matrix, packet2);
        } else {
            // Other actions report every pointer with the same phase.
            for (i = 0; i < packet1; i++) {
                writePointer(event, i, phase, 0, matrix, packet2);
            }

        }
        // With 35 fields of 8 bytes each, three pointers end at byte 840.
        if (packet2.position() % 280 != 0)
            throw new AssertionError("Packet position is not on field boundary");
        try {
            // Only the filled length is sent, which can be less than the capacity; renderer errors
            // are printed and not rethrown.
            i = packet2.position();
            FlutterRenderer flutterRenderer = this.renderer;
            flutterRenderer.a.dispatchPointerDataPacket(packet2, i);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
