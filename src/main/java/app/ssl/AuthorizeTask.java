/*
 * A Runnable that sends one GET to /oauth/authorize on the client's base URL and reports the raw
 * body, or an error code and message, to its callback on whatever thread runs it.
 */
package app.ssl;

import com.transsion.landator.account.AuthCodeCallback;
import com.transsion.landator.exception.PalmServerException;

import java.util.Map;

public final class AuthorizeTask implements Runnable {

    public final AccountHttpClient client;
    public final Map params;
    public final Map headers;
    public final ResultCallback callback;

    public AuthorizeTask(AccountHttpClient client, Map params, Map headers, AuthCodeCallback callback) {
        this.client = client;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String data = AccountHttpClient.doGet(client, client.getBaseUrl() + "/oauth/authorize", params, headers);
            callback.onSuccess(data);
        } catch (Exception e) {
            // A PalmServerException keeps the server's code and message; any other failure, such
            // as a network error, is reported as 40103 with the exception's own message, which may
            // be null.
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
