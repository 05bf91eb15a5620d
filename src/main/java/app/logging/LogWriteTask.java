/*
 * Immutable queue entry for LogWriterThread: the log text, plus the LogType that selects its
 * target file.
 */
package app.logging;

import com.inuker.bluetooth.library.log.LogType;

public final class LogWriteTask {
    public final String log;
    public final LogType logType;

    public LogWriteTask(LogType logType, String log) {
        this.logType = logType;
        this.log = log;
    }

    @Override
    public final String toString() {
        return "LoggerWriteTask{logType=" + this.logType + ", log='" + this.log + "'}";
    }
}
