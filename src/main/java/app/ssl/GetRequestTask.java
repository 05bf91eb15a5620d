/*
 * A Runnable that sends one request to a path on the client's base URL, choosing POST or GET from
 * formData, and passes the response body, or an error code and message, to its callback.
 */
package app.ssl;

import com.transsion.landator.exception.PalmServerException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetRequestTask implements Runnable {

    public final AccountHttpClient client;
    public final Map formData;
    public final String url;
    public final Map headers;
    public final ResultCallback callback;

    public GetRequestTask(AccountHttpClient client, LinkedHashMap formData, String url, HashMap headers, ResultCallback callback) {
        this.client = client;
        this.formData = formData;
        this.url = url;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String data;
            // A non-empty formData is posted as the form body; null or empty formData sends a GET
            // with no query parameters.
            if (formData != null && formData.size() != 0) {
                data = AccountHttpClient.doPost(client.getBaseUrl() + url, headers, formData);
            } else {
                data = AccountHttpClient.doGet(client, client.getBaseUrl() + url, headers, null);
            }
            callback.onSuccess(data);
        } catch (Exception e) {
            // A PalmServerException keeps its code and message; any other exception becomes 40103
            // with its own message, which may be null.
            int error_code;
            String error_msg;
            if (e instanceof PalmServerException) {
                error_code = ((PalmServerException) e).errorCode;
                error_msg = ((PalmServerException) e).errorMessage;
            } else {
                error_code = 40103;
                error_msg = e.getMessage();
            }
            callback.onError(error_code, error_msg);
        }
    }
}
