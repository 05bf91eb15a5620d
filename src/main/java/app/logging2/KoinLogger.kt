/*
 * Gates messages by level before the subclass's print, and logLazy builds the text only when its
 * level is enabled.
 */
package app.logging2

import org.koin.core.logger.Level

abstract class KoinLogger(val level: Level) {

    fun info(msg: String) = log(msg, Level.INFO)

    fun log(msg: String, lvl: Level) {
        if (isEnable(lvl)) print(msg, lvl)
    }

    /**
     * Compares by Level enum order: a message passes at the logger's own level or a later one.
     */
    fun isEnable(lvl: Level): Boolean = level <= lvl

    abstract fun print(msg: String, lvl: Level)

    inline fun logLazy(lvl: Level, msg: () -> String) {
        if (isEnable(lvl)) log(msg(), lvl)
    }
}
