/*
 * Holds one prediction's intent, slot string and confidence, set only through the constructor.
 */
package com.transsion.transvasdk.nlu.offline.data;

public class ModelResult {
    private String intent;
    private String slots;
    private float confidence;

    public ModelResult(String intent, String slots, float confidence){
        this.intent = intent;
        this.slots = slots;
        this.confidence = confidence;
    }
}
