/*
 * Test helper that replays a WAV file as if it came from the recorder. The constructor checks that
 * the file exists and loads it fully, splitting off a 44-byte header. startSending launches a
 * thread that hands the payload to the RecordListener in 1600-byte chunks about every 50 ms, sends
 * any shorter tail once, and then calls onRecordEnd. The loop stops at the end of data or when
 * stopSending is called, and stopSending releases the buffers and stops the session on the
 * TransVAFeature. A listener must be set before startSending, or the thread ends at once.
 */
package com.transsion.transvasdk.test;

import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.recorder.RecordListener;
import com.transsion.transvasdk.utils.DebugMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class AudioDataDispenser {
    public final static String TAG = "VASports-Test-AudioDataDispenser";

    private File wavFile = null;

    private String wavDir;
    private Thread dispenseThread;

    private int currentOffest;
    private TransVAFeature mVASDKFeature = null;

    /**
     * Pacing: one 1600-byte chunk per 50 ms wait is about 32000 bytes per second, plus send time.
     */
    protected final int DEFAULT_TEST_TIMER_INTERVAL = 50;
    protected final int DEFAULT_TEST_BUFFER_LENGTH = 1600;
    protected RecordListener mRecordListener = null;
    protected byte[] mBuffer = null;
    protected byte[] mWavHead = null;
    protected boolean mIsSending = false;
    protected Object mReadLock    = new Object();

    public AudioDataDispenser(String filePathList, TransVAFeature vaSDKFeature) throws Exception {
        wavDir = filePathList;
        wavFile = new File(wavDir);

        if(!checkWavExist()) {
            Log.e(TAG, "file \"" + wavDir + "\" do not exist.");
            throw new FileNotFoundException();
        } else {
            mVASDKFeature = vaSDKFeature;
        }
        currentOffest = 0;
        bufferload();
    }

    /**
     * Reads the whole file into memory. The first 44 bytes go to mWavHead as the header and the
     * rest to mBuffer as payload, so a file shorter than 44 bytes gives a negative array size.
     */
    public void bufferload(){
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(wavFile);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "open file failed, shouldn't happened.");
            return;
        }
        int bytesHasSkip = 0;
        int bytesThisTime = 0;
        int bytesToskip= (int)wavFile.length();

        byte[] inBuffer = new byte[bytesToskip];
        mBuffer = new byte[(int)(wavFile.length() - 44)];
        mWavHead = new byte[44];
        try {
            // read may return fewer bytes than asked, so it loops until the file length is reached
            // or read reports end of stream.
            while(bytesHasSkip < bytesToskip)   {
                bytesThisTime = fin.read(inBuffer,bytesHasSkip,(bytesToskip-bytesHasSkip));
                if(bytesThisTime < 0)    {
                    break;
                }
                bytesHasSkip += bytesThisTime;
            }
        }catch (Exception e)    {
            e.printStackTrace();
            Log.e(TAG, "read Buffer from file failed, shouldn't happened.");
            return;
        } finally {
            try {
                fin.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.arraycopy(inBuffer, 44, mBuffer, 0,  bytesToskip - 44);
        System.arraycopy(inBuffer, 0, mWavHead, 0, 44);
    }

    public Boolean checkWavExist(){

        if(wavFile == null) {
            return  false;
        }
        if(!wavFile.exists())   {
            return  false;
        }
        return true;
    }

    public void despenseDataThread() {
        dispenseThread = new Thread("WavDispenser") {
            public void run() {
                if(mWavHead != null) {
                    // Byte 20 is the low byte of the standard WAV audio-format field. The check
                    // only logs, and the data is sent whatever the format.
                    if(mWavHead[20] == 1) {
                        Log.d(TAG, "test wav use default pcm encoding");
                    } else if(mWavHead[20] == 2) {
                        Log.e(TAG, "test wav use ADPCM encoding, not supported yet.");
                    } else if (mWavHead[20] == 3) {
                        Log.e(TAG, "test wav use IEEE float encoding, not supported yet.");
                    } else {
                        Log.e(TAG, "not supported test wav encoding: 0x" + mWavHead[21] + mWavHead[20]);
                    }
                } else {
                    Log.e(TAG, "mWavHead is null, this shouldn't happen.");
                }
                // The loop exits at the end of data, on a null buffer or listener, or when
                // stopSending clears mIsSending.
                while (mIsSending) {
                    try{
                        if(mBuffer == null) {
                            Log.e(TAG, "buffer is null!");
                            break;
                        }
                        if(mRecordListener != null){
                            // Final partial chunk: only last bytes are valid, and the rest of the
                            // 1600-byte array stays zero. For example, length 4000 at offset 3200
                            // gives last = 4000 - 3200 = 800.
                            if((currentOffest + DEFAULT_TEST_BUFFER_LENGTH > mBuffer.length)
                                    && (currentOffest < mBuffer.length) ){
                                int last = mBuffer.length - currentOffest;
                                byte[] temBuffer = new byte[DEFAULT_TEST_BUFFER_LENGTH];
                                System.arraycopy(mBuffer, currentOffest, temBuffer, 0, last);
                                mRecordListener.onRecordData(temBuffer, last);
                                currentOffest += last;
                                mIsSending = false;
                                break;
                            } else if(currentOffest >= mBuffer.length) {
                                mIsSending = false;
                                break;
                            } else {
                                byte[] temBuffer = new byte[DEFAULT_TEST_BUFFER_LENGTH];
                                System.arraycopy(mBuffer, currentOffest, temBuffer, 0, DEFAULT_TEST_BUFFER_LENGTH);
                                mRecordListener.onRecordData(temBuffer, temBuffer.length);
                                currentOffest += DEFAULT_TEST_BUFFER_LENGTH;
                                synchronized (this) {
                                    // Inside this Thread subclass, this is dispenseThread itself,
                                    // so a notify on it from stopSending cuts the wait short.
                                    wait(DEFAULT_TEST_TIMER_INTERVAL);
                                }
                            }
                        } else {
                            Log.e(TAG, "RecordListener is null!");
                            break;
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                // A local copy, so a removeRecordListener call between the check and the call
                // cannot null it.
                RecordListener endListener = mRecordListener;
                if (endListener != null) {
                    endListener.onRecordEnd();
                }
                // Runs on every exit path, releasing the buffers and stopping the feature's
                // session once playback ends.
                stopSending();
            }
        };
        dispenseThread.setPriority(Thread.MAX_PRIORITY);
        dispenseThread.start();
    }

    public void removeRecordListener(){
        mRecordListener = null;
    }
    public void setRecordListener(RecordListener rListener) {
        mRecordListener = rListener;
    }
    /**
     * Each call starts a new dispenser thread. Playback continues from currentOffest, which only
     * the constructor resets to 0.
     */
    public void startSending() {
        if(DebugMode.DEBUG) {
            Log.d(TAG, "start sending data of \"" + wavDir + "\"");
        }
        if(checkWavExist() == false) {
            Log.e(TAG, "the wav file not available");
            return;
        }
        mIsSending = true;
        despenseDataThread();
        return;
    }

    /**
     * Clearing mIsSending and notifying dispenseThread ends its 50 ms wait early, so the loop
     * exits on its next check; the thread then calls this method again on its way out.
     */
    public void stopSending() {
        if(DebugMode.DEBUG) {
            Log.d(TAG, "stopRecording func");
        }
        synchronized (mReadLock) {
            mIsSending = false;
            if (dispenseThread != null) {
                synchronized (dispenseThread) {
                    dispenseThread.notify();
                }
            }
        }
        mBuffer = null;
        mWavHead = null;
        mVASDKFeature.stopSession();
    }
}
