/*
 * Connects the NLU feature to its dispatcher and turns queued callback results into listener
 * calls. init creates an NLUDispatcher bound to this thread after the base setup, and deInit tears
 * it down after the base teardown. Queries go out through sendData, and the session hooks here do
 * no work.
 */
package com.transsion.transvasdk.nlu;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.nlu.offline.regex.ExtractedResult;
import com.transsion.transvasdk.nlu.offline.sdk_interface.NluInterface;

import java.util.List;

/**
 * Owns the dispatcher for NLU. It turns queued callback results into listener calls.
 */
public class NLUDataThread extends DataThread<String> {
    public static final String TAG = "VASports-NLUDataThread";
    private Context mContext;

    public NLUDataThread(Context context, TransNLU nlu) {
        super("NLU");
        mContext = context;
        setVASDKFeatureInstance(nlu);
    }

    @Override
    public void init() {
        super.init();
        // A new dispatcher is built on each init and dropped on deInit, so init must run before
        // deInit or any other use of mDispatcher.
        setDispatcher(new NLUDispatcher(mContext, this));
        mDispatcher.init();
    }

    @Override
    public void deInit() {
        super.deInit();
        mDispatcher.deInit();
        mDispatcher = null;
    }

    @Override
    public int upLoadData(String query) {
        return sendData(query);
    }

    @Override
    public void handleCallBackResult(CallBackResult result) {
        // Both casts expect an NLU listener and an NLUCallBackResult; any other type throws
        // ClassCastException.
        TransNLUListener nluListener = (TransNLUListener) mListener;
        NLUCallBackResult nluResult = (NLUCallBackResult) result;
        switch (nluResult.type) {
            case NLUCallBackResult.CB_NLU_RESULT_CONFIRMED:
                nluListener.onResult(new TransNLUResult(nluResult.jsonObject));
                break;
            // Type 2 passes the result's error code to onError. Any type other than 2 and
            // CB_NLU_RESULT_CONFIRMED is only logged.
            case 2:
                nluListener.onError(nluResult.error);
                break;
            default:
                Log.e(TAG, "handleCallBackResult, unknown call type:" + nluResult.type);
                break;
        }
    }

    /**
     * The three session hooks do nothing and return 0 for success.
     */
    @Override
    public int startSessionInternal() {
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        return 0;
    }

    /**
     * Ranks the candidates of a {"query", "pairs"} json against its query with the offline NLU.
     */
    public List<ExtractedResult> sortPairs(String query) {
        // Looks up the offline NLU for the SDK's current language on every call.
        return NluInterface.getInstance(mContext, TransVASDK.getLanguage()).sortPairs(query);
    }
}
