/*
 * Holds the voice-announcement and vibration switches for the sport settings screen. At creation,
 * both values are read from DataStoreUtil on the IO dispatcher, defaulting to true. Each update
 * method sends an analytics event at once, then writes the new value on IO. Neither update method
 * changes the LiveData. Both visibility fields map leftChecked to a constant true.
 */
package com.transsion.module.sport.viewmodel

import athena.sendAthenaData
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportVoiceSettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This is the voice switch, stored under "key_voice_notify".
     */
    @JvmField
    val leftChecked = MutableLiveData<Boolean>()
    /**
     * Holds no value until leftChecked is first set, then holds true.
     */
    @JvmField
    val leftVisible = leftChecked.map(VoiceNotifyAlwaysTrueMapper<Boolean, Boolean>()::apply)

    /**
     * This is the vibration switch, stored under "key_vibration_notify", and it is not used by
     * either visibility field.
     */
    @JvmField
    val rightChecked = MutableLiveData<Boolean>()
    /**
     * Emits true on each leftChecked update.
     */
    @JvmField
    val rightVisible = leftChecked.map(VoiceNotifyAlwaysTrueMapperAlt<Boolean, Boolean>()::apply)


    init {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            leftChecked.postValue(DataStoreUtil.output(getApplication(), "key_voice_notify", true))
            rightChecked.postValue(DataStoreUtil.output(getApplication(), "key_vibration_notify", true))

        }
    }


    /**
     * The analytics event is sent at once. The stored value is written later on IO and not pushed
     * back into leftChecked.
     */
    fun updateVoiceConfig(isUse: Boolean) {
        sendAthenaData(
            "voice_announcements_switch_cl",
            "status",
            if (isUse) "open" else "close",
            null,
            null
        )
        viewModelScope.launch(Dispatchers.IO) {
            DataStoreUtil.input(
                getApplication(),
                "key_voice_notify",
                isUse
            )
        }

    }

    /**
     * Mirrors updateVoiceConfig with the vibration event name and key, and rightChecked is left
     * unchanged.
     */
    fun updateVibrationConfig(isUse: Boolean) {
        sendAthenaData(
            "vibration_prompt_switch_cl",
            "status",
            if (isUse) "open" else "close",
            null,
            null
        )

        viewModelScope.launch(Dispatchers.IO) {
            DataStoreUtil.input(
                getApplication(),
                "key_vibration_notify",
                isUse
            )
        }

    }


}
