/*
 * Describes one download request (source URL, target directory and file name, optional cookie,
 * notification flag and network policy) and tracks its progress as reported by the downloader. The
 * request fields are final and set through the build overloads. Id, total size, downloaded bytes,
 * status and reason code are filled in later by SystemDownloader, which calls setDownloadTaskId on
 * enqueue and then setTotalSize followed by onStatusChanged on each check. A single
 * IStatusListener registered with listen hears only real status transitions.
 */
package com.transsion.kolun.download;

import com.transsion.kolun.util.KolunLog;

import java.io.File;

public class DownloadTask {

    private static final String TAG = "DownloadTask";
    private static boolean DEBUG = true;

    public static final int DOWNLOAD_POLICY_ONLY_WIFI = 0;

    public static final int DOWNLOAD_POLICY_WIFI_AND_DATA = 1;

    public final String downloadLink;

    public final String location;

    public final String fileName;

    public final String cookieHeader;

    public final boolean hideNotification;

    /**
     * Holds one of the DOWNLOAD_POLICY values; SystemDownloader allows mobile data only when it
     * equals DOWNLOAD_POLICY_WIFI_AND_DATA and treats every other value as Wi-Fi only.
     */
    public final long downLoadPolicy;

    public interface IStatusListener {
        void onStatusChanged(int status);
    }

    private IStatusListener mListener;

    /**
     * Overloads that omit them default to DOWNLOAD_POLICY_ONLY_WIFI, a visible notification and no
     * cookie header.
     */
    public static DownloadTask build(String downloadLink, String fileName, String location) {
        return new DownloadTask(downloadLink, fileName, location, DOWNLOAD_POLICY_ONLY_WIFI, false, null);
    }

    public static DownloadTask build(String downloadLink, String fileName, String location, int downloadPolicy) {
        return new DownloadTask(downloadLink, fileName, location, downloadPolicy, false, null);
    }

    public static DownloadTask build(String downloadLink, String fileName, String location, int downloadPolicy, boolean hideNotification) {
        return new DownloadTask(downloadLink, fileName, location, downloadPolicy, hideNotification, null);
    }

    public static DownloadTask build(String downloadLink, String fileName, String location, int downloadPolicy, boolean hideNotification, String cookieHeader) {
        return new DownloadTask(downloadLink, fileName, location, downloadPolicy, hideNotification, cookieHeader);
    }

    public static DownloadTask build(String downloadLink, String fileName, String location, boolean hideNotification) {
        return new DownloadTask(downloadLink, fileName, location, DOWNLOAD_POLICY_ONLY_WIFI, hideNotification, null);
    }

    public static DownloadTask build(String downloadLink, String fileName, String location, boolean hideNotification, String cookieHeader) {
        return new DownloadTask(downloadLink, fileName, location, DOWNLOAD_POLICY_ONLY_WIFI, hideNotification, cookieHeader);
    }

    private DownloadTask(String downloadLink, String fileName, String location, int downloadPolicy, boolean hideNotification, String cookieHeader) {
        this.downloadLink = downloadLink;
        this.fileName = fileName;
        this.location = location;
        this.cookieHeader = cookieHeader;
        this.hideNotification = hideNotification;
        this.downLoadPolicy = downloadPolicy;
    }

    /**
     * Local status codes that SystemDownloader maps DownloadManager states onto; STATUS_STANDBY is
     * also the starting state and the fallback for unrecognised system states.
     */
    public interface DownloadStatus {
        int STATUS_PENDING = -1;
        int STATUS_RUNNING = 0;
        int STATUS_PAUSED = -2;
        int STATUS_SUCCESSFUL = 1;
        int STATUS_STANDBY = 2;
        int STATUS_CANCEL = 3;
        int STATUS_FAILED = -3;
    }

    /**
     * -1 means not yet enqueued; SystemDownloader only queries the system for an existing download
     * when this differs from -1.
     */
    private long mDownloadId = -1L;

    private String mTitle;
    private String mDescription;
    private int mStatus = DownloadStatus.STATUS_STANDBY;
    private long mReasonCode;

    /**
     * Both sizes stay -1 until the first status report arrives.
     */
    private long mTotalSize = -1L;
    private long mDownloadedSize = -1L;

    public void setDownloadTaskId(long downloadId) {
        this.mDownloadId = downloadId;
    }

    public long getDownloadTaskId() {
        return mDownloadId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public long getTotalSize() {
        return this.mTotalSize;
    }

    public void setTotalSize(long totalSize) {
        this.mTotalSize = totalSize;
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    /**
     * Returns the completed fraction, or 0 until both sizes are positive; for example 250 of 1000
     * bytes gives 0.25.
     */
    public double getProcess() {
        return mTotalSize > 0 && mDownloadedSize > 0 ? ((double) mDownloadedSize / (double) mTotalSize) : 0.0f;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getReasonCode() {
        return mReasonCode;
    }

    public void listen(IStatusListener listener) {
        this.mListener = listener;
    }

    /**
     * Reason code and byte count are stored on every call, even when the status is unchanged, so
     * progress stays current; the listener fires only when the status differs from the stored one,
     * so repeated RUNNING checks update bytes silently.
     */
    public void onStatusChanged(int status, long downloadedBytes, long reasonCode) {
        this.mReasonCode = reasonCode;
        this.mDownloadedSize = downloadedBytes;

        KolunLog.d(DEBUG, TAG, "onStatusChanged => " + status + " "
                + downloadedBytes + "/" + mTotalSize + " " + reasonCode);

        if (this.mStatus == status) {
            return;
        }

        this.mStatus = status;
        if (mListener != null) {
            mListener.onStatusChanged(mStatus);
        }
    }

    /**
     * Names the destination that SystemDownloader copies the finished download into, built from
     * location and fileName.
     */
    public File getDownloadedFile() {
        return new File(location, fileName);
    }

    public String toString() {
        return "DownloadTask { id=" + mDownloadId + " location=" + location + " url=" + downloadLink + " listener=" + mListener
                + " status=" + mStatus + " reasonCode=" + mReasonCode + " " + mDownloadedSize + "/" + mTotalSize + " }";
    }
}
