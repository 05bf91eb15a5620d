package voiceassistant

import android.content.Context
import api.DeviceIdProvider
import app.voice2.VoiceSynthesizer
import com.transsion.transvasdk.TransVASDK
import com.transsion.transvasdk.utils.LangEnum

/**
 * Sets up the voice SDK for speaking and holds the synthesizer task that speaks for the app.
 */
class VoiceAssistant {
    @Volatile
    var initialized = false
    var session: VoiceSynthesizer? = null

    /**
     * With [needInit] the SDK is initialised first, in French for "fr" and English otherwise.
     * Returns the SDK's code, 0 when the session is ready.
     */
    fun initAICore(context: Context, language: String, needInit: Boolean): Int {
        if (needInit) {
            val lang = if (language == "fr") LangEnum.LANG_FRENCH else LangEnum.LANG_ENGLISH
            val code = TransVASDK.initialize(context, lang, DeviceIdProvider.getDeviceId(context))
            if (code != 0) {
                return code
            }
        }
        if (session == null) {
            session = VoiceSynthesizer(context)
        }
        initialized = true
        return 0
    }

    /**
     * Ends the text being spoken, so the next speak opens a new session.
     */
    fun cancelSpeak() {
        session?.synthesizer?.destroySession()
    }
}
