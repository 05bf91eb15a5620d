/*
 * A Runnable that switches on kind: for kind 0 it requests /client/token by GET, with input as the
 * query parameters and no extra headers, and hands the raw body or an error to the callback held
 * in output.
 */
package app.ssl;

import com.transsion.landator.exception.PalmServerException;

import java.util.Map;

public final class MultiTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object output;

    public MultiTask(Object owner, int kind, Object input, Object output) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.output = output;
    }

    @Override
    public void run() {
        // Only kind 0 is handled; any other kind returns without calling the callback. owner must
        // be an AccountHttpClient, input a Map or null, and output a ResultCallback.
        switch (kind) {
            case 0:
                try {
                    String data = AccountHttpClient.doGet((AccountHttpClient) owner, ((AccountHttpClient) owner).getBaseUrl() + "/client/token", null, (Map) input);
                    ((ResultCallback) output).onSuccess(data);
                } catch (Exception e) {
                    // A PalmServerException keeps its own code and message, and any other failure
                    // becomes 40103.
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
