package com.transsion.hubsdk.interfaces.media;

import com.transsion.hubsdk.api.media.TranAudioManager;

/**
 * Adapter for audio controls. It covers ringer mode, ieq presets, GEQ band gains, the effect
 * toggles and levels, DsOn profiles and tuning device lists. Overloads that take an output device
 * act on that device; the forms without one take no device argument.
 */
public interface ITranAudioManagerAdapter {


    /**
     * register audio mode rom callback.
     * @param pkg packagename
     * @param callback callback
     */
    void registerAudioModeChangeListeners(String pkg, TranAudioManager.ITranAudioModeChangeListener callback);

    /**
     * unregister audio mode rom callback.
     * @param pkg packagename
     */
    void unregisterAudioModeChangeListeners(String pkg);

    /**
     * adjust ringer mode internal
     * @param pkg packagename
     * @param ringerMode ringermode
     */
    void setRingerModeInternal(String pkg, int ringerMode);

    /**
     * Set the ieq preset
     *
     * @param ieqPreset value, which is typically also the index
     */
    void setIeqPreset(int ieqPreset);

    /**
     * Get the ieq preset
     */
    int getIeqPreset();

    /**
     * Get the name of an ieq preset, which is for UI information.
     */
    String getIeqPresetName(int index);

    /**
     * Get the number of ieq preset
     */
    int getNumOfIeqPresets();

    /**
     * Set the ieq preset for an output device.
     *
     * @param outputDevice which output device used
     * @param ieqPreset    value, which is typically also the index
     */
    void setIeqPreset(int outputDevice, int ieqPreset);

    /**
     * Get the ieq preset
     *
     * @param outputDevice which output device used
     */
    int getIeqPreset(int outputDevice);

    /**
     * Set the GEQ band gains in a int array.
     *
     * @param bandLevelRange the band gains
     */
    void setGeqBandGains(int[] bandLevelRange);

    /**
     * Returns the band gains of the GEQ as an array of values. the same as above set operation
     */
    int[] getGeqBandGains();

    /**
     * Get the enable state of GEQ
     *
     * @return the enable state
     */
    boolean isGeqEnabled(int i);

    /**
     * Set the enable state of Dialog Enhancer(DE)
     *
     * @param enabled enabled or not
     */
    void setDialogEnhancerEnabled(boolean enabled);

    /**
     * Get the enable state of Dialog Enhancer(DE)
     *
     * @return the enable state
     */
    boolean getDialogEnhancerEnabled();

    /**
     * Set the level of Dialog Enhancer(DE)
     *
     * @param level of Dialog Enhancer
     */
    void setDialogEnhancerAmount(int level);

    /**
     * Set the enable state of Volume Leveler(VL)
     *
     * @param enabled enabled or not
     */
    void setVolumeLevelerEnabled(boolean enabled);

    /**
     * Set the level of Volume Leveler(VL)
     *
     * @param level of Volume Leveler
     */
    void setVolumeLevelerAmount(int level);

    /**
     * Get the level of Volume Leveler(VL)
     *
     * @return of Volume Leveler
     */
    int getVolumeLevelerAmount();

    /**
     * Set the level of Reverb Reduction Rate
     *
     * @param level of Reverb Reduction Rate
     */
    void setReverbReductionAmount(int level);

    /**
     * Get the level of Reverb Reduction Rate
     *
     * @return of Reverb Reduction Rate
     */
    int getReverbReductionAmount();

    /**
     * Set the enable state of Reverb Reduction
     *
     * @param enabled enabled or not
     */
    void setReverbReductionEnabled(boolean enabled);

    /**
     * Get the enable state of Reverb Reduction
     *
     * @return the enable state
     */
    boolean getReverbReductionEnabled();

    /**
     * Get the enable state of Bass Enhancer(BE) for Headphone
     *
     * @return the enable state
     */
    boolean getBassEnhancerEnabled();

    /**
     * Set the enable state of Bass Enhancer(BE) for Headphone
     *
     * @param enabled enabled or not
     */
    void setBassEnhancerEnabled(boolean enabled);

    /**
     * Get the enable state of Headphone Virtualizer
     *
     * @return the enable state
     */
    boolean getHeadphoneVirtualizerEnabled();

    /**
     * Set the enable state of Headphone Virtualizer
     *
     * @param enabled enabled or not
     */
    void setHeadphoneVirtualizerEnabled(boolean enabled);

    /**
     * Get the enable state of Speaker Virtualizer
     *
     * @return the enable state
     */
    boolean getSpeakerVirtualizerEnabled();

    /**
     * Set the enable state of Speaker Virtualizer
     *
     * @param enabled enabled or not
     */
    void setSpeakerVirtualizerEnabled(boolean enabled);

    /**
     * Set the amount of stereo widening effect
     *
     * @param key    the amount key
     * @param amount the amount value
     */
    void setStereoWideningAmount(int key, int amount);

    /**
     * Get the amount of stereo widening effect
     *
     * @param key the amount key
     */
    int getStereoWideningAmount(int key);

    /**
     * Get the number of DsOn profile
     *
     * @return the number of DsOn profile
     */
    int getNumOfProfiles();

    /**
     * Get the index of DsOn profile.
     *
     * @return the index of DsOn profile
     */
    int getProfile();

    /**
     * Set the index of DsOn profile.
     *
     * @param index of DsOn profile
     */
    void setProfile(int index);

    /**
     * Takes an index, like setProfile, and returns a name. getNumOfProfiles gives how many
     * profiles there are.
     */
    String getProfileName(int index);

    /**
     * Get the enable state of Dolby audio processing
     *
     * @return the enable state
     */
    boolean getDsOn();

    /**
     * Set the enable state of Dolby audio processing
     *
     * @param enabled enabled or not
     */
    void setDsOn(boolean enabled);

    /**
     * Returns a plain boolean with no arguments; the interface does not say what it depends on.
     */
    boolean hasControl();

    /**
     * Reports a device property as a boolean and takes no arguments.
     */
    boolean isMonoSpeaker();

    /**
     * Takes a stream type int and answers for that stream only.
     */
    boolean isStreamAffectedByRingerMode(int streamType);

    /**
     * Reports whether Dolby is supported. The Dolby-related getters and setters above are declared
     * regardless of this answer.
     */
    boolean isDolbySupport();

    /**
     * Keep a reference to the callback, because unregisterVolumeGroupCallback takes the same
     * object back.
     */
    void registerVolumeGroupCallback(TranAudioManager.ITranVolumeGroupCallback callback);

    /**
     * Pass the same instance that was registered.
     */
    void unregisterVolumeGroupCallback(TranAudioManager.ITranVolumeGroupCallback callback);

    /**
     * Returns the package name as a String.
     */
    String getCurrentAudioFocusPackageName();

    /**
     *****************************audio mode set summary*************************************
     */


    /**
     * get tuning list
     *
     * @param audioMode the audio mode
     * @return the tuning devices
     */
    String[] getTuningDevicesList(int audioMode);

    /**
     * get selected tuning
     *
     * @param audioMode the audio mode
     * @return the selected tuning device
     */
    String getSelectedTuningDevice(int audioMode);

    /**
     * ***************************audio mode set summary end*************************************
     */

}
