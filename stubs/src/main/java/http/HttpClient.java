// Stand-in for the VP watch SDK's firmware-server client (shrunk http.HttpClient). The SDK's own
// servers are not reachable from here: only a host given in OadSetting is asked, over plain HTTP.
package http;

import com.evmero.protocol.listener.oad.OnDownLoadListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String baseUrl;

    public HttpClient() {
        this.baseUrl = null;
    }

    // The SDK's test server is out of reach too.
    public HttpClient(boolean debug) {
        this.baseUrl = null;
    }

    public HttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // Asks path with the params as a query. No host, or a host out of reach, answers an empty body.
    public String request(String path, Map<String, String> params) {
        HttpUrl url = baseUrl == null ? null : HttpUrl.parse(baseUrl + path);
        if (url == null) {
            return "";
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(builder.build()).build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } catch (IOException e) {
            return "";
        }
    }

    // Fetches url into path, telling the listener the share received, then that it is done.
    public static void download(String url, String path, OnDownLoadListener listener) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        listener.onProgress(done / (float) total);
                    }
                }
            }
        }
        listener.onFinish();
    }
}
