/*
 * Writes raw audio bytes to .pcm files in one of two ways. Streaming: dumpAudioStart opens a
 * timestamp-named file in a static stream, dumpAudio appends chunks to it, and dumpAudioEnd closes
 * it. dumpAudio quietly drops chunks while no stream is open. One-shot: dumpAudioOnce writes one
 * whole buffer to its own numbered file and closes it at once, without touching the streaming
 * state.
 */
package com.transsion.transvasdk.utils;

import android.util.Log;

import com.transsion.transvasdk.TransVASDK;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.LogHelper;

public class DumpAudio {
    public static final String TAG = "VASports-DumpAudio";
    /**
     * Open streaming dump, or null when none is active; dumpAudio and dumpAudioEnd both check for
     * null.
     */
    private static BufferedOutputStream bos;
    /**
     * Suffix for one-shot files. It goes up after every dumpAudioOnce, also after an IOException,
     * but not when the parent folder can't be created.
     */
    private static long dumpCount = 0;

    public static void dumpAudio(byte[] audio) {
        try {
            if (null != bos) {
                bos.write(audio, 0, audio.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void dumpAudioEnd() {
        try {
            if (null != bos) {
                bos.close();
                bos = null;
                Log.d(TAG, "dumpAudioEnd");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void dumpAudioOnce(byte[] audio) {
        String pcmSavePath = TransVASDK.getVAConfig().getPCMSavePath();
        // With RESULT_SAVE_SWITCH on, files go under the external cache dir in "/AiVoiceAssistant"
        // instead of the configured PCM path; e.g. dumpCount 3 gives ".../debug_audio_3.pcm".
        String save = (DebugMode.RESULT_SAVE_SWITCH)
                ? TransVASDK.sContext.getExternalCacheDir().getPath()
                + "/AiVoiceAssistant" : pcmSavePath;
        String path = save + "/debug_audio_" + dumpCount + ".pcm";
        LogHelper.logText("dumpAudio:", path, TAG);
        // Local stream that shadows the static one, so a one-shot dump leaves any open streaming
        // dump alone.
        BufferedOutputStream bos = null;
        try {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()) {
                    Log.e(TAG, "failed to create parent dirs: " +
                            file.getParentFile().getPath());
                    return;
                }
            } else {
                // An old file is removed only when the folder already existed; a freshly made
                // folder cannot hold one.
                if (file.exists()) {
                    file.delete();
                }
            }

            file.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(audio, 0, audio.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != bos) {
                try {
                    bos.close();
                    bos = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        dumpCount++;
    }

    /**
     * The file name uses the current millis, so each streaming session gets a new file.
     */
    public static void dumpAudioStart() {
        String path = TransVASDK.getVAConfig().getPCMSavePath()
                + "/debug_audio_" + System.currentTimeMillis() + ".pcm";
        LogHelper.logText("dumpAudioStart file:", path, TAG);
        // Closes any earlier stream first so it is flushed and not left open when bos is replaced.
        dumpAudioEnd();
        try {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()) {
                    Log.e(TAG, "failed to create parent dirs: " + file.getParentFile().getPath());
                    return;
                }
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }

            file.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            // On failure bos stays null, so later dumpAudio calls are no-ops until a new start
            // succeeds.
            bos = null;
        }
    }
}
