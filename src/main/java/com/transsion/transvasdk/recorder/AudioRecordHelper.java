/*
 * Puts a null-guarded front over one TranAudioRecorder. A recorder that failed to construct turns
 * every call into a no-op, and startRecording into false. getInstance hands out a shared helper
 * with the mono default recorder. The int constructor builds separate helpers whose channel mode
 * is one of the three constants below.
 */
package com.transsion.transvasdk.recorder;

import android.util.Log;

public class AudioRecordHelper {

    private static volatile AudioRecordHelper sInstance = null;
    private TranAudioRecorder mRecorder;
    private static final String TAG = "VASports-AudioRecordHelper";

    /**
     * Passed to TranAudioRecorder(int), which matches these exact values; any other value keeps
     * the mono channel and a 2048-byte buffer.
     */
    public static final int USE_CHANNEL_IN_MONO = 1;
    public static final int USE_CHANNEL_IN_STEREO = 2;
    public static final int USE_CHANNEL_IN_STEREO_BARGEIN = 3;

    public AudioRecordHelper(){
        try {
            mRecorder = new TranAudioRecorder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AudioRecordHelper(int channelModel){
        try {
            mRecorder = new TranAudioRecorder(channelModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking on the volatile field creates the shared helper at most once.
     */
    public static AudioRecordHelper getInstance(){
        if (sInstance == null){
            synchronized (AudioRecordHelper.class){
                if (sInstance == null){
                    sInstance = new AudioRecordHelper();
                }
            }
        }
        return sInstance;
    }

    public void registerRecordListener(RecordListener recordListener){
        if (null != mRecorder){
            mRecorder.setRecordListener(recordListener);
        }
    }

    public void unregisterRecordListener(){
        if (null != mRecorder){
            mRecorder.removeRecordListener();
        }
    }

    /**
     * Returns true only when a new read thread was launched; an already running recorder, a null
     * recorder or a thrown error give false.
     */
    public boolean startRecording(){

        if (null == mRecorder){
            Log.e(TAG, "failed to start recording, recorder is null");
            return false;
        }

        try {
            if (!mRecorder.isRecording()){
                Log.d(TAG, "start record ");
                mRecorder.startRecording();
                return true;
            }

        }catch (Throwable e) {
            Log.e(TAG, "start record error");
        }
        return false;
    }

    public void stopRecording(){

        if (null != mRecorder) {
            Log.i(TAG, "stop record ");
            mRecorder.stopRecording();
        }
    }

    public void releaseRecorder(){

        if (null != mRecorder){
            Log.i(TAG, "release recorder");
            mRecorder.releaseRecorder();
        }
    }

}
