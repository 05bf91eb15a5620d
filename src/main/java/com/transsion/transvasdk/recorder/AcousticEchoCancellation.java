/*
 * Wraps a native echo canceller behind one shared instance obtained through getInstance. Callers
 * run init with a Context before processing. They then feed either paired microphone and playback
 * buffers through aecProcess or one mixed buffer through aecProcessMixed, and finally call deInit.
 * Every native call receives the aecPointer handle field.
 */
package com.transsion.transvasdk.recorder;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.transsion.transvasdk.utils.ConstsConfig;
import com.transsion.transvasdk.utils.Utils;

public class AcousticEchoCancellation {

    public static final String TAG = "VASports-recorderAPIs-AEC";

    public native int aec_init(long pointer, int multiflier);

    public native int aec_destory(long pointer);

    public native byte[] aec_processNormal(long pointer, byte[] mic, byte[] vppay);

    public native byte[] aec_processBrageIn(long pointer, byte[] audio);

    public long aecPointer = 0;

    public static AcousticEchoCancellation getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * Returns the native init code, which init treats as a failure when non-zero. The ring volumes
     * are read only to test whether the ring stream is at its maximum.
     */
    public int aecInit(Context context){

        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        Log.d("RING", "max : " + maxVolume + "current : " + currentVolume);

        int aecGrade = 1;
        ConstsConfig constsConfig = Utils.getConstsConf(context);
        if (constsConfig != null) {
            aecGrade = constsConfig.getVpRefMultiplier();
            Log.e(TAG, "the reset vp ref Multiplier is : " + aecGrade);
        }

        // halve the vp reference multiplier when the ring volume is at its maximum
        if (maxVolume == currentVolume && aecGrade != 1) {
            // Integer division: a multiplier of 5 becomes 2, while 1 is left alone by the check
            // above.
            aecGrade /= 2;
        }
        return aec_init(aecPointer, aecGrade);
    }

    public void init(Context context) {
        int rc = aecInit(context);

        if (rc != 0) {
            Log.e(TAG, "failed to init AEC");
        }
    }

    public void deInit() {
        aecFree();
    }

    public int aecFree() {
        return aec_destory(aecPointer);
    }

    public byte[] aecProcess(byte[] micPCM, byte[] vpPalyCMCD) {

        return aec_processNormal(aecPointer, micPCM, vpPalyCMCD);
    }

    public byte[] aecProcessMixed(byte[] mixedPCM) {

        return aec_processBrageIn(aecPointer, mixedPCM);
    }

    /**
     * Holder idiom: INSTANCE is built when HOLDER is first touched, which is on the first
     * getInstance call.
     */
    public static class HOLDER {
        private static final AcousticEchoCancellation INSTANCE = new AcousticEchoCancellation();

        private HOLDER() {
        }
    }

}
