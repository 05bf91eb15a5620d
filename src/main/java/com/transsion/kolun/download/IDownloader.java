package com.transsion.kolun.download;

import android.content.Context;
import android.os.Handler;

/**
 * Downloads files, reporting through the listener on the given handler.
 */
public interface IDownloader {
    IDownloader create(Context context, Handler callBackHandler, IDownloadListener listener);

    void recycle();

    void startDownload(DownloadTask downloadTask);

    void stopDownload(DownloadTask downloadTask);
}
