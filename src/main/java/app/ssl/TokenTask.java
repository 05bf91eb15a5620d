/*
 * A Runnable that, for kind 0, fetches /client/token by GET with input as the query parameters. It
 * delivers the body wrapped in a PalmTokenInfo, or an error code and message, to the
 * ResultCallback held in output.
 */
package app.ssl;

import com.transsion.landator.data.PalmTokenInfo;
import com.transsion.landator.exception.PalmServerException;

import java.util.Map;

public final class TokenTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object output;

    public TokenTask(Object owner, int kind, Object input, Object output) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.output = output;
    }

    @Override
    public void run() {
        // Any kind other than 0 does nothing, so the callback is never called for it.
        switch (kind) {
            case 0:
                try {
                    String data = AccountHttpClient.doGet((AccountHttpClient) owner, ((AccountHttpClient) owner).getBaseUrl() + "/client/token", null, (Map) input);
                    ((ResultCallback) output).onSuccess(new PalmTokenInfo(data));
                } catch (Exception e) {
                    // The PalmTokenInfo constructor runs inside the try, so if it throws, that
                    // failure is also reported through onError, as 40103 unless it is a
                    // PalmServerException.
                    int error_code;
                    String error_msg;
                    if (e instanceof PalmServerException) {
                        error_code = ((PalmServerException) e).errorCode;
                        error_msg = ((PalmServerException) e).errorMessage;
                    } else {
                        error_code = 40103;
                        error_msg = e.getMessage();
                    }
                    ((ResultCallback) output).onError(error_code, error_msg);
                }
                break;
        }
    }
}
