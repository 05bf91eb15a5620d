/*
 * A logger whose print discards every message it is given.
 */
package app.logging2

import org.koin.core.logger.Level

internal class NoOpKoinLogger : KoinLogger(Level.NONE) {
    override fun print(msg: String, lvl: Level) {}
}
