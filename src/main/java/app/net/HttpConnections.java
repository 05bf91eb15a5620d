/*
 * Static helpers for HttpURLConnection. They open an instrumented connection with fixed timeouts,
 * set request headers from a map, and copy the status, length and streams into an HttpResponse.
 */
package app.net;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class HttpConnections
{
    static
    {
        UUID.randomUUID().toString();
    }

    public static HttpURLConnection openConnection2( String url, String method )
            throws IOException
    {
        URL obj = new URL( url );
        HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument( obj.openConnection() );
        // Allows 10 s to connect and 15 s for each read; a stalled server surfaces as
        // SocketTimeoutException.
        con.setConnectTimeout( 10000 );
        con.setReadTimeout( 15000 );
        con.setRequestMethod( method );
        return con;
    }

    public static HttpResponse readResponse(HttpURLConnection conn)
            throws IOException
    {
        HttpResponse resp = new HttpResponse();
        // getResponseCode sends the request if it has not been sent yet, so headers must be
        // applied before this call.
        resp.responseCode = conn.getResponseCode();
        resp.contentLength = conn.getContentLength();
        resp.inputStream = conn.getInputStream();
        resp.errorStream = conn.getErrorStream();
        return resp;
    }

    public static void applyHeaders( HttpURLConnection conn, Map headers )
    {
        // Keys and values must be Strings. Each call replaces any earlier value for the same key,
        // and it must happen before the connection is made.
        for ( String field : (Set<String>) headers.keySet() )
        {
            conn.setRequestProperty( field, (String) headers.get( field ) );
        }
    }
}
