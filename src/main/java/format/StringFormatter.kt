package format

import java.security.MessageDigest

object StringFormatter {

    // SHA-256 of the UTF-8 text as lower-case hex
    @JvmStatic
    fun sha256Encrypt(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { String.format("%02x", it) }
}
