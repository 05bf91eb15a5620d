package app.logging;

import com.inuker.bluetooth.library.log.LogType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A single shared logger. log() does nothing until writerThread is set and enabled is true.
 */
public final class LogFileManager {

    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    public LogWriterThread writerThread;

    public String logDir = null;

    public String bleChangePath;
    public String bleConnectPath;
    public String bleWritePath;
    public boolean enabled = false;

    public static final class LoggerHolder {

        /**
         * The holder class delays creation until first use. Class initialisation makes it happen
         * once.
         */
        public static final LogFileManager INSTANCE = new LogFileManager();
    }

    public static void logBleConnect(String log) {
        LoggerHolder.INSTANCE.log(LogType.BLE_CONNECT, log);
    }

    /**
     * Truncates the file, leaving one line break. Does nothing if the directory or the file does
     * not exist.
     */
    public final void clearLog(LogType logType) {
        String path = getLogPath(logType);
        if (!new File(this.logDir).exists()) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file, false)));
            printWriter.println("");
            printWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Types other than the three BLE ones give an empty path.
     */
    public final String getLogPath(LogType logType) {
        switch (logType) {
            case BLE_WRITE:
                return this.bleWritePath;
            case BLE_CHANGE:
                return this.bleChangePath;
            case BLE_CONNECT:
                return this.bleConnectPath;
            default:
                return "";
        }
    }

    public final void log(LogType logType, String message) {
        if (this.writerThread != null && this.enabled) {
            LogWriterThread logWriterThread = this.writerThread;
            LogWriteTask logWriteTask = new LogWriteTask(logType, message);
            // Tasks are dropped while the writer thread is not running.
            if (logWriterThread.running) {
                boolean z = true;
                try {
                    // The queue has no set capacity, so put does not wait for space.
                    logWriterThread.queue.put(logWriteTask);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    z = logWriterThread.queue.offer(logWriteTask);
                }
                // Clearing the flag first lets later producers skip the lock. The writer checks
                // the queue under the monitor before waiting again.
                if (z && logWriterThread.waiting) {
                    logWriterThread.waiting = false;
                    // notify must hold the queue's monitor, otherwise it throws
                    // IllegalMonitorStateException.
                    synchronized (logWriterThread.queue) {
                        logWriterThread.queue.notify();
                    }
                }
            }
        }
    }
}
