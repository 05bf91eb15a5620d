package app.net;

import app.download.ResponseParser;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Runs the worker's GET request and hands the response to its parser.
 */
public final class DownloadRunnable implements Runnable
{
    public final BackgroundWorker worker;
    public final String url;
    public final HashMap headers;
    public final ResponseParser parser;

    public DownloadRunnable( BackgroundWorker worker, String url, HashMap headers, ResponseParser parser )
    {
        this.worker = worker;
        this.url = url;
        this.headers = headers;
        this.parser = parser;
    }

    @Override
    public void run()
    {
        try
        {
            HttpURLConnection conn = HttpConnections.openConnection2( url, "GET" );
            HttpConnections.applyHeaders( conn, headers );
            parser.onParseResponse( HttpConnections.readResponse( conn ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
