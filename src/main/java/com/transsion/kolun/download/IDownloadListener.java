package com.transsion.kolun.download;

/**
 * Hears how a download ended, by its source uri and description.
 */
public interface IDownloadListener {
    void onSuccess(String uri, String description);

    void onFailed(String uri, String description);
}
