package com.transsion.module.sport.viewmodel

import analytics.sendAthenaData
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportVoiceSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val voiceNotifyLiveData = MutableLiveData<Boolean>()
    /**
     * Every update maps to true, whatever value was stored.
     */
    val voiceNotifyTrue = Transformations.map(voiceNotifyLiveData, VoiceNotifyAlwaysTrueMapper<Boolean, Boolean>())

    private val vibrationNotifyLiveData = MutableLiveData<Boolean>()
    /**
     * Emits true on each voiceNotifyLiveData update.
     */
    val vibrationNotifyTrue = Transformations.map(voiceNotifyLiveData, VoiceNotifyAlwaysTrueMapperAlt<Boolean, Boolean>())


    /**
     * Both settings default to true when nothing is stored. They are read off the main thread,
     * hence postValue.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            voiceNotifyLiveData.postValue(DataStoreUtil.output(getApplication(), "key_voice_notify", true))
            vibrationNotifyLiveData.postValue(DataStoreUtil.output(getApplication(), "key_vibration_notify", true))

        }
    }


    /**
     * The analytics event is sent at once. The stored value is written later on IO and not pushed
     * back into voiceNotifyLiveData.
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
     * Same pattern as updateVoiceConfig, for the vibration key.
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
