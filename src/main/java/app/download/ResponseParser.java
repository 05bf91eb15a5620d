package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.net.HttpResponse;

/**
 * Turns a finished response into a result; progress is posted on the main thread.
 */
public abstract class ResponseParser {
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public abstract Object onParseResponse(HttpResponse response);

    public abstract void onProgress(float progress, long total);

    /**
     * Reads the whole stream as UTF-8 text.
     */
    public String getRetString(InputStream inputStream) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
