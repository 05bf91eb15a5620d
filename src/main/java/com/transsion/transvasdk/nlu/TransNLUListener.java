package com.transsion.transvasdk.nlu;

import com.transsion.transvasdk.ResultListener;

/**
 * Result listener that adds a typed onResult for NLU results.
 */
public interface TransNLUListener extends ResultListener {

    void onResult(TransNLUResult result);
}
