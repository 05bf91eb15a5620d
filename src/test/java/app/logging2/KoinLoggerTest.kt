/*
 * A KoinLogger set to INFO has print overridden to record calls. The test checks that one info
 * call reaches print exactly once, with its message and Level.INFO.
 */
package app.logging2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.logger.Level

class KoinLoggerTest {

    @Test
    fun infoIsPrintedAtInfoLevel() {
        val printed = mutableListOf<Pair<String, Level>>()
        val logger = object : KoinLogger(Level.INFO) {
            override fun print(msg: String, lvl: Level) {
                printed += msg to lvl
            }
        }
        logger.info("started")
        assertEquals(listOf("started" to Level.INFO), printed)
    }
}
