package registry;

import command.CommandSink;

/**
 * A command range (from, to) and the sink that runs it.
 */
public final class CommandEntry {
    public final int from;
    public final int to;
    public final CommandSink sink;

    public CommandEntry(int from, int to, CommandSink sink) {
        this.from = from;
        this.to = to;
        this.sink = sink;
    }
}
