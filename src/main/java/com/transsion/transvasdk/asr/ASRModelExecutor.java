/*
 * Static native entry points of a speech-recognition engine: init with two paths and a type, runs
 * on audio byte buffers or a file returning strings, and destroy.
 */
package com.transsion.transvasdk.asr;

public class ASRModelExecutor {
    public native static boolean asrEngineInit(String appRootPath, String resfilePath, int type);

    public native static String asrEngineRunFromBuffer(byte[] buffer, int len);

    public native static String asrEngineRunFromBufferWithHWLM(byte[] buffer, int len);

    public native static boolean asrEngineDestroy();

    public native static String asrEngineRunFromFile(String pathfile, int fileType);

    public native static String asrEngineRunVPFromBuffer(byte[] buffer, int len);
}
