/*
 * Wraps the platform DownloadManager as a process-wide singleton that enqueues DownloadTasks and
 * feeds their progress back to them. create must be called first with a context, a callback
 * Handler and a general listener; it registers a download-complete receiver and starts a poll that
 * runs every five seconds on that Handler. Both paths read DownloadManager rows and pass each one
 * to checkDownloadStatusLocked, which maps the system status, copies a finished file to the task's
 * own destination and updates the task. Tasks live in mDownloadInfoMap, keyed by system download
 * id and guarded by the instance lock, from enqueue until success, failure or stopDownload.
 */
package com.transsion.kolun.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.transsion.kolun.KolunBuild;
import com.transsion.kolun.util.KolunLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;

public class SystemDownloader implements IDownloader {

    private static final String TAG = "Downloader";
    private static final boolean DEBUG = KolunBuild.IS_DEBUGGABLE;
    private static SystemDownloader sInstance = new SystemDownloader();

    /**
     * Poll period of 5000 ms between checkAllDownloadStatus runs.
     */
    private final long CHECK_INTERVAL_IN_MILLIS = 5 * 1000L;

    private Context mContext;
    private DownloadManager mDownloadManager;
    private Handler mHandler;
    private IDownloadListener mListener;
    /**
     * Maps DownloadManager ids to their tasks; every access happens inside synchronized(this).
     */
    private final HashMap<Long, DownloadTask> mDownloadInfoMap;
    private BroadcastReceiver mReceiver;
    /**
     * Reads mDownloadManager when it runs, not when it is created, so it picks up the manager set
     * by create.
     */
    private final Runnable mCheckAllRunnable = () -> checkAllDownloadStatus(mDownloadManager);

    private SystemDownloader() {
        mDownloadInfoMap = new HashMap<>();
    }

    /**
     * Reschedules itself before anything else, so polling continues while a Handler is set even
     * when no tasks are tracked. The id list is copied under the lock, the query runs outside it,
     * and the rows are then processed under the lock again; a task removed in between shows up as
     * a row with no matching task.
     */
    private void checkAllDownloadStatus(DownloadManager downloadManager) {
        if (downloadManager == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query();
        synchronized (this) {
            if (mHandler != null) {
                mHandler.postDelayed(mCheckAllRunnable, CHECK_INTERVAL_IN_MILLIS);
            }
            final Set<Long> downloadTaskIds =
                    mDownloadInfoMap.keySet();
            if (downloadTaskIds.size() <= 0) {
                return;
            }
            final long[] ids = new long[downloadTaskIds.size()];
            int i = 0;
            for (Long id : downloadTaskIds) {
                ids[i++] = id;
            }
            query.setFilterById(ids);
        }
        // Querying outside the lock keeps startDownload and stopDownload from waiting on the
        // system query.
        final Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                synchronized (this) {
                    // Processes every returned row, one for each tracked id that the system still
                    // knows.
                    do {
                        checkDownloadStatusLocked(cursor);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Handles one completion broadcast; ids that are not in the map are ignored here.
     */
    private void checkDownloadStatus(DownloadManager downloadManager, long downLoadTaskId) {
        if (downloadManager == null) {
            return;
        }
        synchronized (this) {
            final DownloadTask downloadTask =
                    mDownloadInfoMap.get(downLoadTaskId);
            if (downloadTask == null) {
                return;
            }
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downLoadTaskId);
            final Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        checkDownloadStatusLocked(cursor);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Caller must hold the instance lock; returns early once recycle has cleared mContext.
     */
    private void checkDownloadStatusLocked(Cursor cursor) {
        if (mContext == null) {
            return;
        }
        final long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));

        final DownloadTask downloadInfo = mDownloadInfoMap.get(downloadId);

        final int systemDownloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        final String localPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        KolunLog.v(DEBUG, TAG, "checkDownloadStatusUnchecked [" + downloadId + "] = " + systemDownloadStatus);
        int status;
        switch (systemDownloadStatus) {
            case DownloadManager.STATUS_PENDING:
                status = DownloadTask.DownloadStatus.STATUS_PENDING;
                break;
            case DownloadManager.STATUS_RUNNING:
                status = DownloadTask.DownloadStatus.STATUS_RUNNING;
                break;
            case DownloadManager.STATUS_PAUSED:
                status = DownloadTask.DownloadStatus.STATUS_PAUSED;
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                status = DownloadTask.DownloadStatus.STATUS_SUCCESSFUL;
                break;
            case DownloadManager.STATUS_FAILED:
                status = DownloadTask.DownloadStatus.STATUS_FAILED;
                break;
            default:
                status = DownloadTask.DownloadStatus.STATUS_STANDBY;
                break;
        }
        // Without a task, only the general listener hears about the row, and only for success or
        // failure, receiving the row's URI and description.
        if (downloadInfo == null) {
            KolunLog.d(DEBUG, TAG, "Can't find download info, id = " + downloadId + ", notify non special listener");
            if (mListener != null) {
                if (systemDownloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                    mListener.onSuccess(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)),
                            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)));
                } else if (systemDownloadStatus == DownloadManager.STATUS_FAILED) {
                    mListener.onFailed(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)),
                            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)));
                }
            }
            return;
        }
        final long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        final long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        final long reasonCode = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        // On success the content is copied from the system's local URI into the task's destination
        // file in 16 KiB chunks.
        if (systemDownloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
            File appInstallFile = downloadInfo.getDownloadedFile();
            KolunLog.v(TAG, "copy downloaded file form " + localPath);
            KolunLog.v(DEBUG, TAG, "copy downloaded file form " + localPath + " to " + appInstallFile);
            // The local URI is opened through the ContentResolver rather than as a plain path, so
            // content URIs work as well as file URIs.
            final Uri fileUri = Uri.parse(localPath);
            try (final AssetFileDescriptor assetFileDescriptor = mContext.getContentResolver().openAssetFileDescriptor(fileUri, "r");
                 final InputStream fis = assetFileDescriptor.createInputStream();
                 final OutputStream os = new FileOutputStream(appInstallFile)) {
                final byte[] buffer = new byte[1024 * 16];
                int readCount;
                while ((readCount = fis.read(buffer)) != -1) {
                    os.write(buffer, 0, readCount);
                }
            } catch (IOException e) {
                // A failed copy is logged and reported below as STATUS_FAILED.
                KolunLog.e(TAG, "Failed to copy downloaded file form " + localPath + ", " + e);
                status = DownloadTask.DownloadStatus.STATUS_FAILED;
            } finally {
                // The task is dropped from the map whether or not the copy worked, so later polls
                // no longer track it.
                mDownloadInfoMap.remove(downloadId);
            }
        } else if (systemDownloadStatus == DownloadManager.STATUS_FAILED) {
            // Failed downloads also stop being tracked; paused, pending and running ones stay in
            // the map.
            mDownloadInfoMap.remove(downloadId);
        }
        // Total size is set before onStatusChanged so its log line and getProcess see the fresh
        // total.
        downloadInfo.setTotalSize(totalSize);
        downloadInfo.onStatusChanged(status, downloadedBytes, reasonCode);
    }

    /**
     * A null varargs array passes silently; any null element throws, which signals that create has
     * not run or that recycle has cleared state.
     */
    private void checkNotNull(Object... objects) {
        if (objects == null) {
            return;
        }
        for (Object obj : objects) {
            if (obj == null) {
                KolunLog.w(TAG, "null pointer exception ", new Throwable());
                throw new RuntimeException("invoke create first !!!");
            }
        }
    }

    public static SystemDownloader getInstance() {
        return sInstance;
    }

    /**
     * Only a call made while mContext is null initialises anything; later calls keep the original
     * context, Handler and listener and just return this.
     */
    @Override
    public IDownloader create(Context context, Handler callBackHandler, IDownloadListener iDownloadListener) {
        synchronized (this) {
            if (mContext == null) {
                mContext = context;
                mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                mHandler = callBackHandler;
                mListener = iDownloadListener;
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The broadcast only posts a targeted check to the Handler, so both status
                        // paths run on that Handler's thread.
                        final long downLoadTaskId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        final Handler handler = mHandler;
                        if (downLoadTaskId != -1 && handler != null) {
                            handler.post(() -> checkDownloadStatus(mDownloadManager, downLoadTaskId));
                        }
                    }
                };
                mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // Starts the periodic poll that checkAllDownloadStatus keeps rescheduling.
                mHandler.postDelayed(mCheckAllRunnable, CHECK_INTERVAL_IN_MILLIS);
            }
        }
        return this;
    }

    @Override
    public void recycle() {
        synchronized (this) {
            if (mContext != null && mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(mCheckAllRunnable);
            }
            mContext = null;
            mHandler = null;
            mListener = null;
        }
    }

    @Override
    public void startDownload(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        synchronized (this) {
            KolunLog.v(TAG, "startDownload " + downloadTask.downloadLink + " " + downloadTask.fileName);
            // Throws a RuntimeException, not caught below, when create has not been called.
            checkNotNull(mContext, mDownloadManager, mHandler);
            boolean isFinished = false;
            try {
                // A task that already has an id is not enqueued again if the system still reports
                // it as successful, pending, paused or running. In every other case, including a
                // missing row or a failed download, a new request is enqueued and the task's id is
                // replaced.
                if (downloadTask.getDownloadTaskId() != -1) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadTask.getDownloadTaskId());
                    Cursor cursor = mDownloadManager.query(query);
                    if (cursor == null) {
                        isFinished = false;
                    } else {
                        try {
                            if (cursor.moveToFirst()) {
                                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                if (status == DownloadManager.STATUS_SUCCESSFUL ||
                                        status == DownloadManager.STATUS_PENDING ||
                                        status == DownloadManager.STATUS_PAUSED ||
                                        status == DownloadManager.STATUS_RUNNING) {
                                    KolunLog.v(TAG, "startDownload, this download has been add download queue, and status is " + status);
                                    isFinished = true;
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }
                if (!isFinished) {
                    final DownloadManager.Request appRequest = new DownloadManager.Request(Uri.parse(downloadTask.downloadLink));
                    long downLoadPolicy = downloadTask.downLoadPolicy;
                    // Any policy other than DOWNLOAD_POLICY_WIFI_AND_DATA restricts the download
                    // to Wi-Fi.
                    if (downLoadPolicy == 0 || downLoadPolicy != DownloadTask.DOWNLOAD_POLICY_WIFI_AND_DATA) {
                        appRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                    } else {
                        appRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    }
                    final String cookie = downloadTask.cookieHeader;
                    if (cookie != null) {
                        appRequest.addRequestHeader("Cookie", cookie);
                    }
                    if (downloadTask.hideNotification) {
                        appRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        appRequest.setVisibleInDownloadsUi(false);
                    }
                    if (downloadTask.getTitle() != null) {
                        appRequest.setTitle(downloadTask.getTitle());
                    }
                    if (downloadTask.getDescription() != null) {
                        appRequest.setDescription(downloadTask.getDescription());
                    }
                    // enqueue returns the system id, which becomes the task's id and its key in
                    // the map.
                    downloadTask.setDownloadTaskId(mDownloadManager.enqueue(appRequest));
                }

                synchronized (this) {
                    // Registered even when no new request was made, so a restarted task rejoins
                    // polling under its existing id.
                    mDownloadInfoMap.put(downloadTask.getDownloadTaskId(), downloadTask);
                }
            } catch (IllegalArgumentException | IllegalStateException | NullPointerException e) {
                // These exceptions are logged and swallowed; if one is thrown before the put, the
                // task is not tracked.
                KolunLog.w(TAG, "Failed to start startDownload " + downloadTask + ", " + e);
            }
        }
    }

    @Override
    public void stopDownload(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        // Forgets the task first so no further status reaches it, then removes it from
        // DownloadManager; its listener gets no final callback.
        synchronized (this) {
            checkNotNull(mDownloadManager);
            mDownloadInfoMap.remove(downloadTask.getDownloadTaskId());
            mDownloadManager.remove(downloadTask.getDownloadTaskId());
        }
    }
}
