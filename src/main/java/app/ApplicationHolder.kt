package app

import android.app.Application
import kotlin.reflect.KProperty

/** The running application; App sets it in attachBaseContext, before anything reads it. */
object ApplicationHolder {
    lateinit var sApplication: Application

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Application = sApplication
}
