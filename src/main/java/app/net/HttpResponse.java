package app.net;

import java.io.InputStream;

/**
 * Plain holder filled by readResponse. That method never sets exception.
 */
public final class HttpResponse
{
    public int responseCode;
    public long contentLength;
    public InputStream inputStream;
    public InputStream errorStream;
    public Exception exception;
}
