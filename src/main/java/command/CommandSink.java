package command;

/**
 * Runs one command, such as an SQL statement.
 */
public interface CommandSink {
    void exec(String command);
}
