/*
 * Tells the voice API when the device's default language has changed since it was last recorded.
 */
package app.voice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.transsion.spi.sport.BaseVoiceApi
import java.util.Locale

/**
 * 语言切换广播
 */
class LanguageChangeReceiver constructor(val voiceApi: BaseVoiceApi) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val localeTag = Locale.getDefault().language
        // Only a differing language triggers onLanguageChange, which runs while localeTag still
        // holds the old value.
        if (localeTag != voiceApi.localeTag) {
            voiceApi.onLanguageChange()
            voiceApi.localeTag = localeTag
        }
    }
}
