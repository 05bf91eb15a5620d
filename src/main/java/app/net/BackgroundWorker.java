/*
 * Wraps a thread that runs a DownloadRunnable built from this worker, the URL, the headers and the
 * parser.
 */
package app.net;

import app.download.ResponseParser;

import java.util.HashMap;

public final class BackgroundWorker
{
    public java.lang.Thread thread;

    public BackgroundWorker( ResponseParser action, String url, HashMap headers )
    {
        // The thread is created but not started; the caller must start it.
        thread = new java.lang.Thread( new DownloadRunnable( this, url, headers, action ) );
    }
}
