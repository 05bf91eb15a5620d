package com.transsion.transvasdk.nlu;

/**
 * Filled by the native NLU engine. Entry i of each array belongs to the i-th best intent.
 */
public class NLUInferenceResult {
    public String[] mIntent;
    public String[] mEntities;
    public float[] mIntent_confidences;
}
