package model

/** Base of the messages that the Obrevo link parses from the peer's bytes; each one prints itself. */
abstract class StringFormatter(@Suppress("UNUSED_PARAMETER") obj: Any? = null)
