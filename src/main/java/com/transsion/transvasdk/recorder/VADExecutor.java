/*
 * Declares the native voice activity detection calls. VADNeural passes the shared static
 * vadPointer handle as the first argument of each.
 */
package com.transsion.transvasdk.recorder;

public class VADExecutor {

    public static long vadPointer = 0;

    public static native int vad_init(long vadP, int windowSizeMS, String modelPath);
    public static native int vad_free(long vadP);
    public static native int vad_process(long vadP, int sampleRate, byte[] pcm);
    public static native int vad_setMode(long vadP, int mode);
}
