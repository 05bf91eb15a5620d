/*
 * Writes synthesized audio bytes and request text to files, in append mode, for the current
 * session's request. saveAudioBuffer and saveText each open a stream through getBufferedOS, write
 * once and close it, so no stream is held between calls. Saving runs when either this instance's
 * switch or the global DebugMode.RESULT_SAVE_SWITCH is on. When the debug switch is on, the audio
 * folder is replaced by one under the app's external cache directory. File names come from
 * ttsGenerateFileName, which joins the base record name, the session's last request ID and a
 * suffix for the kind of data.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.session.SessionRecord;
import com.transsion.transvasdk.utils.DebugMode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TTSSessionRecord extends SessionRecord {
    public static final String TAG = "VASports-TTSSessionRecord";

    private String mPCMSavePath;
    private String mTEXTSavePath;
    /**
     * Per-instance save switch; saving still happens when DebugMode.RESULT_SAVE_SWITCH is on,
     * whatever this holds.
     */
    private boolean mRecordSwitch;

    /**
     * Instance fields, yet usable as case labels below because each is a final int initialized
     * with a constant expression.
     */
    public final int TTS_SESSION_RECORD_TEXT = 0;
    public final int TTS_SESSION_RECORD_AUDIO = 1;

    public void setRecordSwitch(boolean mRecordSwitch) {
        this.mRecordSwitch = mRecordSwitch;
    }

    public void setPCMSavePath(String PCMpath) {
        this.mPCMSavePath = PCMpath;
    }

    public void setTEXTSavePath(String TEXTpath) {
        this.mTEXTSavePath = TEXTpath;
    }

    public TTSSessionRecord(Session session) {
        super(session);
    }

    @Override
    public void destroyInternal() {
    }

    /**
     * Example: type 1 with last request ID r7 yields the base name followed by "_r7_audio"; type 0
     * gives "_txt", and any other value falls to "_unknown".
     */
    public String ttsGenerateFileName(int type) {
        String mciInfo = super.generateFileName();
        String suffix = "";
        switch (type) {
            case TTS_SESSION_RECORD_AUDIO:
                suffix = "_audio";
                break;
            case TTS_SESSION_RECORD_TEXT:
                suffix = "_txt";
                break;
            default:
                suffix = "_unknown";
                break;
        }
        return mciInfo + "_" + mSession.getLastRequestID() + suffix;
    }

    /**
     * Returns null when both switches are off or when the folder or file cannot be created; an
     * IOException is printed and also yields null. Type AUDIO uses the PCM folder and every other
     * type uses the text folder. The caller owns the returned stream and must close it.
     */
    public BufferedOutputStream getBufferedOS(int type) {
        BufferedOutputStream bufferedOS = null;
        try {
            if (!mRecordSwitch && !DebugMode.RESULT_SAVE_SWITCH) {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "start func, PCM save switch is off");
                }
                return null;
            }
            if (DebugMode.RESULT_SAVE_SWITCH) {
                // Overwrites the field itself, so the cache folder stays in use even if the debug
                // switch is later turned off.
                mPCMSavePath = TransVASDK.sContext.getExternalCacheDir().getPath() + "/AiVoiceAssistant";
            }
            File file = null;
            if (type == this.TTS_SESSION_RECORD_AUDIO) {
                file = new File(mPCMSavePath, ttsGenerateFileName(type));
            } else {
                file = new File(mTEXTSavePath, ttsGenerateFileName(type));
            }
            // When the folder is missing, only the folders are made here and the FileOutputStream
            // below creates the file itself.
            if (file.getParentFile().exists()) {
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        Log.e(TAG, "failed to create file: " + file.getPath());
                        return null;
                    }
                }
            } else {
                if (!file.getParentFile().mkdirs()) {
                    Log.e(TAG, "failed to create parent dirs: " + file.getParentFile().getPath());
                    return null;
                }
            }
            // Append mode, so each call adds to what earlier calls with the same file name wrote.
            bufferedOS = new BufferedOutputStream(new FileOutputStream(file, true));

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return bufferedOS;
    }

    public void saveAudioBuffer(byte[] buffer) {
        // Checked here as well, so a switched-off recorder returns quietly instead of reaching the
        // error log for a null stream below.
        if (!mRecordSwitch && !DebugMode.RESULT_SAVE_SWITCH) {
            return;
        }
        if (buffer == null) {
            Log.d(TAG, "the buffer is null, don't need saving");
            return;
        }
        OutputStream os = getBufferedOS(TTS_SESSION_RECORD_AUDIO);
        if (os == null) {
            Log.e(TAG, "record buffered output stream is null");
            return;
        }
        try {
            os.write(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void saveText(String txt) {
        if (!mRecordSwitch && !DebugMode.RESULT_SAVE_SWITCH) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "saveBuffer func, PCM save switch is off");
            }
            return;
        }
        OutputStream os = getBufferedOS(TTS_SESSION_RECORD_TEXT);
        if (os == null) {
            Log.e(TAG, "record buffered output stream is null");
            return;
        }
        try {
            // getBytes() encodes with the platform default charset.
            os.write(txt.getBytes());
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The SessionRecord lifecycle hooks do nothing here; all file work happens inside each save
     * call.
     */
    @Override
    public void startInternal() {
    }

    @Override
    public void stopInternal() {
    }
}
