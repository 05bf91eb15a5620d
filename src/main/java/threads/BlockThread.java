/*
 * Runs a Kotlin no-argument block on its own thread: start() leads to run(), which invokes it
 * once.
 */
package threads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A thread that runs one block. */
public final class BlockThread extends Thread {
    private final Function0<Unit> block;

    public BlockThread(Function0<Unit> block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.invoke();
    }
}
