/*
 * Optionally writes the NLU JSON results of a session to a file. The save switch and the directory
 * are set through the setters. startInternal opens a buffered writer on a new file named from
 * generateFileName plus "_NLU.json", and only does so when the switch is on. saveFileNluJson then
 * writes raw strings to it, and stopInternal or destroyInternal closes it. The switch must be
 * turned on before start, because start, save and stop all return early while it is off.
 */
package com.transsion.transvasdk.nlu;

import android.util.Log;

import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.session.SessionRecord;
import com.transsion.transvasdk.utils.DebugMode;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class NLUSessionRecord extends SessionRecord {
    public static final String TAG = "VASports-NLUSessionRecord";

    /**
     * Directory for result files. destroyInternal resets it to the constructor default, so a
     * custom path has to be set again after a destroy.
     */
    private String mJSONSavePath;
    private boolean mResultSaveSwitch;
    /**
     * Open from a successful startInternal until the next stop or destroy, and null otherwise.
     * saveFileNluJson treats null as having nothing to write to.
     */
    private BufferedWriter bufferedNluJSON;

    public NLUSessionRecord(Session session) {
        super(session);
        mJSONSavePath = "/sdcard/vasdk/json";
        mResultSaveSwitch = false;
        bufferedNluJSON = null;
    }

    @Override
    public void startInternal() {
        try {
            if (!mResultSaveSwitch) {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "start func, Result save switch is off");
                }
                return;
            }

            // A missing parent directory is created first. If that fails, no writer is opened and
            // later saves only log an error.
            File file = new File(mJSONSavePath, generateFileName() + "_NLU.json");

            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()) {
                    Log.e(TAG, "failed to create parent dirs: " + file.getParentFile().getPath());
                    return;
                }
            }

            if (!file.exists()) {
                if (!file.createNewFile()) {
                    Log.e(TAG, "failed to create NLU json file");
                    return;
                }
            }

            // FileWriter without append mode truncates, so an existing file with the same
            // generated name is overwritten.
            bufferedNluJSON = new BufferedWriter(new FileWriter(file));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the switch is on and no earlier return fired, including after a caught
        // IOException, in which case the writer stays null.
        incrementalRecordCount();
    }

    @Override
    public void destroyInternal() {
        // Path and switch go back to their defaults before the writer is closed, so the record
        // needs reconfiguring before it records again.
        mJSONSavePath = "/sdcard/vasdk/json";
        mResultSaveSwitch = false;
        if (bufferedNluJSON != null) {
            try {
                bufferedNluJSON.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bufferedNluJSON = null;
        }
    }

    @Override
    public void stopInternal() {
        if (!mResultSaveSwitch) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "stop func, Result save switch is off");
            }

            return;
        }

        if (bufferedNluJSON == null) {
            Log.e(TAG, "Result save switch is on, but output stream is null");
            return;
        }

        try {
            bufferedNluJSON.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        bufferedNluJSON = null;
    }

    public void saveFileNluJson(String nlujson) {
        if (!mResultSaveSwitch) {
            return;
        }

        if (bufferedNluJSON == null) {
            Log.e(TAG, "PCM save switch is on, but output writer of voice-bot NLU result is null");
            return;
        }

        try {
            if (DebugMode.DEBUG_VOICE_BOT) {
                Log.d(TAG, "save v-bot NLU result file");
            }
            // The string is written as is, with no separator or newline, so consecutive results
            // run together in the file. Being buffered, the data may not reach the file until
            // close.
            bufferedNluJSON.write(nlujson);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setJSONSavePath(String path) {
        mJSONSavePath = path;
    }

    public void setResultSaveSwitch(boolean switcher) {
        mResultSaveSwitch = switcher;
    }
}
