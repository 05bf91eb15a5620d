/*
 * Writes a voice-bot session's results to files, but only while the instance save switch or
 * DebugMode.RESULT_SAVE_SWITCH is on. Each public save method picks a tag, a directory and, for
 * text, an extension and an append mode. It then calls saveStrFile or saveAudioBuffer. These get a
 * new writer or stream from the matching factory, write, and close it in finally. The path fields
 * and the switch are set through the setters and reset to defaults by destroyInternal.
 */
package com.transsion.transvasdk.voicebot;

import android.util.Log;

import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.session.SessionRecord;
import com.transsion.transvasdk.utils.DebugMode;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class VoiceBotSessionRecord extends SessionRecord {
    public static final String TAG = "VASports-VBSessionRecord";

    /**
     * These are the default directories, used until the setters replace them and restored by
     * destroyInternal.
     */
    private String mPCMSavePath = "/sdcard/vasdk/pcm";
    private String mJSONSavePath = "/sdcard/vasdk/json";
    private String mTXTSavePath = "/sdcard/vasdk/txt";
    /**
     * Off by default, so nothing is written unless setResultSaveSwitch or the debug flag turns
     * saving on.
     */
    private boolean mResultSaveSwitch = false;

    public VoiceBotSessionRecord(Session session) {
        super(session);
    }

    @Override
    public void startInternal() {
        incrementalRecordCount();
    }

    @Override
    public void stopInternal() {

    }

    @Override
    public void destroyInternal() {
        // After destroy, saves fall back to these defaults and stay disabled until the setters run
        // again.
        mPCMSavePath = "/sdcard/vasdk/pcm";
        mJSONSavePath = "/sdcard/vasdk/json";
        mTXTSavePath = "/sdcard/vasdk/txt";
        mResultSaveSwitch = false;
    }

    public void setPCMSavePath(String pcmSavePath) {
        mPCMSavePath = pcmSavePath;
    }

    public void setJSONSavePath(String jsonSavePath) {
        mJSONSavePath = jsonSavePath;
    }

    public void setTXTSavePath(String txtSavePath) {
        mTXTSavePath = txtSavePath;
    }

    public void setResultSaveSwitch(boolean resultSaveSwitch) {
        mResultSaveSwitch = resultSaveSwitch;
    }

    private BufferedOutputStream getVBBufferOutStream(String bufferTypeTag) {
        // init bufferOutputStream
        BufferedOutputStream bufferOS;
        // With the debug flag on, the field itself is overwritten with the app's external cache
        // path, so the configured PCM path is lost until setPCMSavePath runs again.
        if (DebugMode.RESULT_SAVE_SWITCH)
            mPCMSavePath = TransVASDK.sContext.getExternalCacheDir().getPath() + "/AiVoiceAssistant";
        try {
            // Audio files get no extension: a generated name N with tag INPUT becomes file N_INPUT
            // under the PCM directory.
            File file = new File(mPCMSavePath, generateFileName() + "_" + bufferTypeTag);
            // Returns null instead of throwing when the directory or file cannot be made; callers
            // log this and skip the save.
            if (!file.getParentFile().exists()) {
                boolean flag = file.getParentFile().mkdirs();
                if (!flag) {
                    Log.e(TAG, "failed to create parent dirs: " + file.getParentFile().getPath());
                    return null;
                }
            }
            if (!file.exists()) {
                boolean flag = file.createNewFile();
                if (!flag) {
                    Log.e(TAG, "failed to create PCM data file: " + generateFileName() + bufferTypeTag);
                    return null;
                }
            }
            // Append mode means bytes from repeated saves under the same generated name build up
            // in one file.
            bufferOS = new BufferedOutputStream(new FileOutputStream(file, true));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bufferOS;
    }

    private BufferedWriter getVBStrBufferWriter(String bufferTypeTag, String type, String savePath, boolean append) {
        // init stringWriter
        BufferedWriter stringWriter;
        try {
            // Text files carry an extension: tag ASR with type txt gives N_ASR.txt in savePath.
            File file = new File(savePath, generateFileName() + "_" + bufferTypeTag + "." + type);
            if (!file.getParentFile().exists()) {
                boolean flag = file.getParentFile().mkdirs();
                if (!flag) {
                    Log.e(TAG, "failed to create parent dirs: " + file.getParentFile().getPath());
                    return null;
                }
            }
            if (!file.exists()) {
                boolean flag = file.createNewFile();
                if (!flag) {
                    Log.e(TAG, "failed to create json file: " + generateFileName() + "_" + bufferTypeTag + "." + type);
                    return null;
                }
            }
            // The append flag decides whether an existing file is extended or truncated (see the
            // two text callers).
            stringWriter = new BufferedWriter(new FileWriter(file, append));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringWriter;
    }

    private void saveAudioBuffer(byte[] buffer, String bufferTypeTag) {
        // Either switch enables saving; with both off, the buffer is dropped without a log.
        if (mResultSaveSwitch || DebugMode.RESULT_SAVE_SWITCH) {
            // init bufferOutputStream
            BufferedOutputStream bufferOS = getVBBufferOutStream(bufferTypeTag);
            if (bufferOS == null) {
                Log.e(TAG, "Save switch is on, but output stream of " + bufferTypeTag + " is null");
                return;
            }

            try {
                if (DebugMode.DEBUG_VOICE_BOT)
                    Log.d(TAG, "save audio " + bufferTypeTag + " buffer");
                // Each call opens, writes and closes its own stream, so nothing stays open between
                // saves, and close flushes the buffered bytes.
                bufferOS.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bufferOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveStrFile(String content, String bufferTypeTag, String type, String savePath, boolean append) {
        if (mResultSaveSwitch || DebugMode.RESULT_SAVE_SWITCH) {
            // init stringWriter
            BufferedWriter stringWriter = getVBStrBufferWriter(bufferTypeTag, type, savePath, append);
            if (stringWriter == null) {
                Log.e(TAG, "Save switch is on, but output writer of voice-bot " + bufferTypeTag + " result is null");
                return;
            }

            try {
                if (DebugMode.DEBUG_VOICE_BOT)
                    Log.d(TAG, "save v-bot " + bufferTypeTag + " " + type + "  result file");
                stringWriter.write(content);
                // The trailing newline keeps successive appended results on separate lines.
                stringWriter.write("\n");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveFileAsrTxt(String result) {
        // Opens in append mode, so each ASR result for the same file name adds a new line.
        saveStrFile(result, "ASR", "txt", mTXTSavePath, true);
    }

    public void saveFileNluJson(String json) {
        // Opens with append set to false, which truncates the file, so only the latest NLU JSON
        // for a file name remains.
        saveStrFile(json, "NLU", "json", mJSONSavePath, false);
    }

    /**
     * Input, output and stream output each go to their own file, kept apart by the tag suffix.
     */
    public void saveBufferInput(byte[] buffer) {
        saveAudioBuffer(buffer, "INPUT");
    }

    public void saveBufferOutput(byte[] buffer) {
        saveAudioBuffer(buffer, "OUTPUT");
    }

    public void saveBufferStreamOutput(byte[] bytes) {
        saveAudioBuffer(bytes, "STREAM_OUTPUT");
    }
}
