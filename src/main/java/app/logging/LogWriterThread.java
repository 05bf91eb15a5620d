/*
 * Runs one consumer thread that drains a queue of LogWriteTask entries and appends each as a
 * timestamped line to the file LogFileManager picks for its type. A task leaves the queue only
 * after it is written, so a failed write keeps it at the head to be retried. When the queue is
 * empty the loop waits on the queue monitor, so producers must notify under that same monitor.
 */
package app.logging;

import android.os.SystemClock;

import logging.ErrorLogger;

import com.inuker.bluetooth.library.log.LogType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The single consumer that appends queued lines to log files. Producers enqueue through
 * LogFileManager.log.
 */
public final class LogWriterThread extends Thread {
    /**
     * Counts consecutive failed writes of the head task and is reset to zero by a success.
     */
    public volatile int failureCount;
    public volatile boolean running;
    /**
     * True while the consumer is parked in wait on an empty queue, and cleared on the next loop
     * pass.
     */
    public volatile boolean waiting;
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS", Locale.CHINA);

    public final LinkedBlockingQueue<LogWriteTask> queue = new LinkedBlockingQueue<>();

    @Override // java.lang.Thread
    public final synchronized void start() {
        // The flag is set before the thread starts, so the run loop's condition already holds when
        // it begins.
        this.running = true;
        super.start();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The queue monitor is held for the whole loop and released only inside wait().
        // LogFileManager.log notifies under this same monitor.
        synchronized (this.queue) {
            while (this.running) {
                this.waiting = false;
                if (this.queue.isEmpty()) {
                    this.waiting = true;
                    ErrorLogger.e("日志队列为空，等待新的日志");
                    try {
                        this.queue.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The task is peeked rather than polled so that a failed write leaves it
                    // queued.
                    LogWriteTask peek = this.queue.peek();
                    if (peek != null) {
                        if (write(peek)) {
                            this.failureCount = 0;
                            this.queue.poll();
                        } else {
                            // After the first and second consecutive failures the thread waits 20
                            // ms before retrying; from the third failure on it retries at once.
                            this.failureCount++;
                            if (this.failureCount < 3) {
                                SystemClock.sleep(20L);
                            }
                        }
                    }
                }
            }
        }
        // Once the loop ends, any pending tasks are discarded.
        this.waiting = false;
        this.running = false;
        this.queue.clear();
    }

    /**
     * Returns false on any exception or PrintWriter error, so run keeps the task for another
     * attempt.
     */
    public static boolean write(LogWriteTask task) {
        ErrorLogger.d(task.log);
        LogType connectType = LogType.BLE_CONNECT;
        LogType logType = task.logType;
        if (logType == connectType) {
            File connectLog = new File(LogFileManager.LoggerHolder.INSTANCE.bleConnectPath);
            // The connection log is deleted once it exceeds 5 MB
            if (connectLog.length() > 5242880L) {
                ErrorLogger.e("---------------蓝牙连接日志超过5M->删除--------------- ret:"
                        + connectLog.delete());
            }
        }
        LogFileManager logger = LogFileManager.LoggerHolder.INSTANCE;
        // The log directory is created if it is missing, because FileWriter cannot open a file in
        // a directory that does not exist.
        File logDir = new File(logger.logDir);
        if (!logDir.exists()) {
            ErrorLogger.e("创建日志文件夹：" + logDir.mkdirs());
        }
        File logFile = new File(logger.getLogPath(logType));
        boolean written;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String time = DATE_FORMAT.format(new Date(currentTimeMillis));
            written = true;
            // The file is opened in append mode and closed for each task, so each line is flushed
            // before write returns.
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)));
            printWriter.println(time + ":-->" + task.log);
            printWriter.close();
            // PrintWriter does not throw on I/O errors, so checkError after close is what reports
            // a failed write.
            written = !printWriter.checkError();
        } catch (Exception e) {
            e.printStackTrace();
            written = false;
        }
        return written;
    }
}
