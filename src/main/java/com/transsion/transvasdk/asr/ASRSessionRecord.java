/*
 * Saves speech recognition output for one session: raw audio bytes and recognized text are written
 * to files, but only while the save switch is on. Each saveBuffer or saveTxt call opens its file
 * under the current directory, writes once and closes it, so nothing stays open between calls.
 * File names are the parent's generateFileName() plus a label. destroyInternal puts the paths back
 * to their defaults and turns saving off, so settings from one session never carry into the next.
 */
package com.transsion.transvasdk.asr;

import android.util.Log;

import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.session.SessionRecord;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class ASRSessionRecord extends SessionRecord {
    public static final String TAG = "VASports-ASRSessionRecord";
    private String mPCMSavePath = "/sdcard/vasdk/pcm";
    private String mTEXTSavePath = "/sdcard/vasdk/txt";
    /**
     * Off by default, so saveBuffer and saveTxt return at once until setResultSaveSwitch(true) is
     * called.
     */
    private boolean mResultSaveSwitch = false;

    @Override
    public void startInternal() {
        // Starting a session only bumps the parent's record count; paths and the save switch keep
        // whatever was set before.
        incrementalRecordCount();
    }

    @Override
    public void stopInternal() {

    }

    @Override
    public void destroyInternal() {
        // Restores the same values the fields start with, so a reused record behaves like a new
        // one.
        mPCMSavePath = "/sdcard/vasdk/pcm";
        mTEXTSavePath = "/sdcard/vasdk/txt";
        mResultSaveSwitch = false;
    }

    public void setPCMSavePath(String path) {
        mPCMSavePath = path;
    }

    public void setTEXTSavePath(String path) {
        mTEXTSavePath = path;
    }

    public void setResultSaveSwitch(boolean resultSaveSwitch) {
        this.mResultSaveSwitch = resultSaveSwitch;
    }

    /**
     * Returns null after logging when the parent directory can't be made or the file can't be
     * created, and also when an IOException is thrown, so callers must check for null. The stream
     * appends, so bytes land after anything already in a file of the same name.
     */
    private BufferedOutputStream getASRBufferOutStream(String label) {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // No extension is added: label "OUTPUT" gives "<generated name>_OUTPUT" inside
            // mPCMSavePath.
            File playFile = new File(mPCMSavePath, generateFileName() + "_" + label);
            if (!playFile.getParentFile().exists()) {
                if (!playFile.getParentFile().mkdirs()) {
                    Log.e(TAG, "failed to create parent dirs: " + playFile.getParentFile().getPath());
                    return bufferedOutputStream;
                }
            }

            if (!playFile.exists()) {
                if (!playFile.createNewFile()) {
                    Log.e(TAG, "failed to create PCM data file: " + generateFileName() + label);
                    return bufferedOutputStream;
                }
            }

            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(playFile, true));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bufferedOutputStream;
    }

    /**
     * Works like getASRBufferOutStream but adds ".txt" to the name. FileWriter is opened without
     * the append flag, so any earlier text in a file of the same name is replaced.
     */
    private BufferedWriter getASRTextWriter(String label) {
        BufferedWriter bufferedWriter = null;
        try {
            File playFile = new File(mTEXTSavePath, generateFileName() + "_" + label + ".txt");
            if (!playFile.getParentFile().exists()) {
                if (!playFile.getParentFile().mkdirs()) {
                    Log.e(TAG, "failed to create parent dirs: " + playFile.getParentFile().getPath());
                    return bufferedWriter;
                }
            }

            if (!playFile.exists()) {
                if (!playFile.createNewFile()) {
                    Log.e(TAG, "failed to create txt file: " + generateFileName() + "_" + label + ".txt");
                    return bufferedWriter;
                }
            }

            bufferedWriter = new BufferedWriter(new FileWriter(playFile));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bufferedWriter;
    }

    /**
     * Each call opens, writes the whole array and closes in the finally block. Write and close
     * failures are only printed, and the caller never sees them.
     */
    public void saveBuffer(byte[] buf) {
        if (!mResultSaveSwitch) {
            return;
        }
        BufferedOutputStream bufferedOutputStream = getASRBufferOutStream("OUTPUT");
        if (bufferedOutputStream == null) {
            Log.e(TAG, "failed to create output buffer stream");
            return;
        }

        try {
            bufferedOutputStream.write(buf);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text goes into a "<generated name>_TEXT.txt" file with the same open, write and close
     * pattern as saveBuffer.
     */
    public void saveTxt(String txt) {
        if (!mResultSaveSwitch) {
            return;
        }

        BufferedWriter bufferedWriter = getASRTextWriter("TEXT");
        if (bufferedWriter == null) {
            Log.e(TAG, "failed to create output buffer writer");
            return;
        }

        try {
            bufferedWriter.write(txt);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public ASRSessionRecord(Session session) {
        super(session);
    }
}
