package com.transsion.transvasdk.nlu;

/**
 * JNI entry points into the native NLU engine, loaded with the SDK's native library.
 */
public class NLUModelExecutor {
    public native static boolean nluEngineInit(String modelPath, int lang);

    public native static NLUInferenceResult nluEngineInference(String text);

    public native static boolean nluEngineDestory();
}
