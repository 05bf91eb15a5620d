// Stand-in for the pritezo (melritec) watch SDK's exception for a failed live temperature reading, with the watch's state.
package com.pritezo.melritec.sdk.exception;

public class FcTemperatureRealTimeException extends FcException {
    public FcTemperatureRealTimeException(int state) {
        super("temperature real-time state " + state);
    }
}
