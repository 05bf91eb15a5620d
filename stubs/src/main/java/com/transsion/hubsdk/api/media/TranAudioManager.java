// Stand-in for the hub SDK's TranAudioManager facade; only its listener types are used here.
package com.transsion.hubsdk.api.media;

public class TranAudioManager {
    public interface ITranAudioModeChangeListener {
    }

    public interface ITranVolumeGroupCallback {
    }
}
