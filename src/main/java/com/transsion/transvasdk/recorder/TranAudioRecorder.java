/*
 * Captures 16 kHz 16-bit PCM on a dedicated thread and hands each buffer to the current
 * RecordListener. startRecording builds a PCMReadThread, whose run method creates the AudioRecord
 * and loops on read and callback. When the loop ends, it stops and releases the AudioRecord and
 * reports the end. stopRecording clears the thread's flag and wakes its wait. The chosen
 * constructor fixes buffer size, channel layout, wait interval and audio source, which the thread
 * reads from these outer fields.
 */
package com.transsion.transvasdk.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.TranDeviceInfo;

public class TranAudioRecorder {

    public static final String TAG = "VASports-AudioRecorder";

    /**
     * Read by the worker thread on every loop; clearing it ends the loop with no onRecordEnd.
     */
    protected RecordListener mRecordListener = null;
    private int mSampleRate = 16000;
    private int mAudioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
    private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private PCMReadThread readThread;
    /**
     * The 2048-byte field default survives only when the int constructor gets an unknown channel
     * mode.
     */
    private int DEFAULT_BUFFER_SIZE = 2 * 1024;//2K
    protected int DEFAULT_TIMER_INTERVAL = 50; // 50ms
    private int mAudioChannels = AudioFormat.CHANNEL_IN_MONO;

    public TranAudioRecorder() {

        // 16000 samples/s x 2 bytes x 50 ms / 1000 = 1600 bytes per read; only this constructor
        // swaps the source for one device model.
        DEFAULT_BUFFER_SIZE = mSampleRate * 2 * DEFAULT_TIMER_INTERVAL / 1000;

        String modelName = TranDeviceInfo.getDeviceModel();
        if ("TECNO AC8".equals(modelName)) {
            mAudioSource = MediaRecorder.AudioSource.MIC;
        }
    }

    public TranAudioRecorder(int micChannel){

        if (AudioRecordHelper.USE_CHANNEL_IN_MONO == micChannel){
            DEFAULT_BUFFER_SIZE = mSampleRate * 2 * DEFAULT_TIMER_INTERVAL / 1000;
            mAudioChannels = AudioFormat.CHANNEL_IN_MONO;

        } else if (AudioRecordHelper.USE_CHANNEL_IN_STEREO == micChannel){
            // 16000 x 8 x 50 / 1000 = 6400 bytes, four times the mono buffer.
            DEFAULT_BUFFER_SIZE = mSampleRate * 8 * DEFAULT_TIMER_INTERVAL / 1000;
            mAudioChannels = AudioFormat.CHANNEL_IN_STEREO;

        } else if (AudioRecordHelper.USE_CHANNEL_IN_STEREO_BARGEIN == micChannel){
            // Also lengthens the read thread's wait to 64 - 10 = 54 ms and the AudioRecord
            // creation retry sleep to 64 ms.
            DEFAULT_TIMER_INTERVAL = 64;  // 64ms as one frame
            DEFAULT_BUFFER_SIZE = 8 * 1024;

            mAudioChannels = AudioFormat.CHANNEL_IN_STEREO;
            mAudioSource = TransVASDK.getVAConfig().getBargeInAudioSource();
        }
    }

    /**
     * The flag is set before start() so the loop in run sees true on its first check.
     */
    private void PCMThreadStart() {
        readThread = new PCMReadThread();
        readThread.setPriority(Thread.MAX_PRIORITY);
        readThread.startRecording();
        readThread.start();
    }

    /**
     * Does not join. The old thread finishes its current read or wait, then stops and releases its
     * own AudioRecord. Meanwhile isRecording already reports false because readThread is null.
     */
    private void PCMThreadStop() {
        if (readThread != null) {

            if (DebugMode.DEBUG) {
                Log.d(TAG, "PCMReadThread stop");
            }
            readThread.stopRecording();
            readThread = null;
        }
    }


    public class PCMReadThread extends Thread {
        private AudioRecord mRecorder = null;
        protected byte[] mBuffer = null;
        private boolean isRecording = false;

        public PCMReadThread() {
            super("PCMReadThread");
            Log.d(TAG, "PCMReadThread constructor");
        }

        public void startRecording() {

            synchronized (this) {
                isRecording = true;
            }
        }

        /**
         * notify wakes the wait in run, so the loop exits without sitting out the rest of the
         * interval.
         */
        public void stopRecording() {

            synchronized (this) {
                isRecording = false;
                this.notify();
            }
        }

        public boolean recorderStatus() {

            return isRecording;
        }

        /**
         * Raises the buffer to the platform minimum when the preset is smaller. On total failure
         * mRecorder stays null for run to check, while mBuffer is allocated either way.
         */
        private void createAudioRecorder() {

            int audioSource = mAudioSource;
            int sampleRate = mSampleRate;
            int channelConfig = mAudioChannels;
            int audioFormat = mAudioFormat;
            int bufSize = DEFAULT_BUFFER_SIZE;

            int minBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            if (bufSize < minBufSize) {
                bufSize = minBufSize;
            }
            Log.w(TAG, "audio recorder buffer size to " + bufSize);

            int createRetryTime = 0;
            while (true) {
                mRecorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufSize);

                // check Audio Record status
                if (mRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    break;
                }
                Log.d(TAG, "create AudioRecord error, state: " + mRecorder.getState());
                mRecorder.release();
                mRecorder = null;
                // Six attempts in all: the sixth failure makes the count 6 > 5 and ends the loop
                // after five sleeps of DEFAULT_TIMER_INTERVAL.
                if (++createRetryTime > 5) {
                    Log.e(TAG, "failed to create AudioRecord");
                    break;
                }
                SystemClock.sleep(DEFAULT_TIMER_INTERVAL);
            }

            mBuffer = new byte[bufSize];
            Log.d(TAG, "create AudioRecord ok buffer size="
                    + mBuffer.length + " audioSource=" + mAudioSource
                    + " sampleRate=" + mSampleRate
            );
        }

        /**
         * The whole buffer is passed, and it is the same array the next read overwrites, so a
         * listener that keeps the data must copy it. A null or empty buffer is reported as
         * ERROR_RECORDER instead.
         */
        public void onRecordCallback(byte[] buffer) {
            int len = -1;
            if (buffer != null) {
                len = buffer.length;
            }
            if (buffer != null && len > 0) {
                mRecordListener.onRecordData(buffer, buffer.length);
            } else {
                Log.e(TAG, "onRecordCallback, recording error, bufLen:" + len);
                mRecordListener.onRecordError(RecordError.ERROR_RECORDER);
            }
        }

        @Override
        public void run() {

            if (DebugMode.DEBUG) {
                Log.d(TAG, "PCMReadThread start, tid: " + getId());
            }

            // The AudioRecord is created on this thread rather than in startRecording, so a
            // creation failure reaches the listener as ERROR_RECORDER instead of as an exception.
            if (mRecorder == null) {

                createAudioRecorder();

                if (mRecorder == null) {
                    Log.e(TAG, "fatal error, audio recorder is null");
                    if (mRecordListener != null) {
                        mRecordListener.onRecordError(RecordError.ERROR_RECORDER);
                    }
                    isRecording = false;
                    return;
                }
            }

            // An AudioRecord that is already capturing makes the thread quit at once with no
            // callbacks.
            if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {

                Log.d(TAG, "startRecording is RECORDSTATE_RECORDING");
                isRecording = false;
                return;
            } else {

                mRecorder.startRecording();
            }

            while (isRecording) {

                try
                {
                    if (null != mRecordListener)
                    {
                        int bufferReadResult = mRecorder.read(mBuffer, 0, mBuffer.length);
                        // Re-checked after the blocking read, so data read after stopRecording is
                        // dropped instead of delivered.
                        if (isRecording){
                            if (bufferReadResult > 0) {
                                onRecordCallback(mBuffer);
                                synchronized (this) {
                                    // Waiting under this object's lock lets the notify in
                                    // stopRecording cut the pause short; with the 50 ms default
                                    // the pause is 40 ms.
                                    wait(DEFAULT_TIMER_INTERVAL - 10);// timely callback
                                }
                            }
                            else {
                                Log.e(TAG, "Recording error:" + bufferReadResult);
                                // A zero or negative read result ends the loop with the flag still
                                // true.
                                mRecordListener.onRecordError(RecordError.ERROR_RECORDER);
                                break;
                            }
                        }
                    }
                    else
                    {
                        Log.e(TAG, "fatal error, RecordListener is null");
                        break;
                    }
                }  catch (Exception e) {
                    // Other exceptions are only printed, and the loop keeps running while the flag
                    // stays true.
                    e.printStackTrace();
                }
            }

            // The flag is false here only after stopRecording. After an error break it is still
            // true, so onRecordEnd is skipped.
            if (null != mRecorder){

                if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    mRecorder.stop();
                }

                mRecorder.release();
                mRecorder = null;
            }

            if ((!isRecording) && (null != mRecordListener)){
                mRecordListener.onRecordEnd();
            }
            // Reset after the end check so that recorderStatus reads false once the thread is
            // done, whichever way the loop ended.
            isRecording = false;

            if (DebugMode.DEBUG) {
                Log.d(TAG, "PCMReadThread exit, tid: "+ getId());
            }
        }
    }//////PCMReadThread end

    public void removeRecordListener() {
        mRecordListener = null;
    }

    public void setRecordListener(RecordListener listener) {
        this.mRecordListener = listener;
    }

    public void startRecording() {

        if (DebugMode.DEBUG) {
            Log.d(TAG, "startRecording begin");
        }
        try {
            PCMThreadStart();
        }
        catch (Exception e) {
            e.printStackTrace();
            if (mRecordListener != null) {
                mRecordListener.onRecordError(RecordError.ERROR_RECORDER);
            }
        }
    }

    public void stopRecording() {

        if (DebugMode.DEBUG) {
            Log.d(TAG, "stopRecording func");
        }

        PCMThreadStop();
    }

    /**
     * True from startRecording until stopRecording, or until the thread exits on its own after an
     * error or a failed setup.
     */
    public boolean isRecording() {

        if (readThread == null) {
            return false;
        } else {

            return readThread.recorderStatus();
        }
    }

    /**
     * Only stops a running read thread; that thread releases the AudioRecord itself when its loop
     * ends.
     */
    public void releaseRecorder() {

        if (DebugMode.DEBUG) {
            Log.d(TAG, "releaseRecorder func");
        }

        if (isRecording()) {
            stopRecording();
        }
    }

}
