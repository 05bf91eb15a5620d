/*
 * Pairs two strings and nests a truncator that cuts a string to a UTF-8 byte budget without
 * splitting a character.
 */
package app.common

class TextPair(
    val first: String,
    val second: String,
) {
    object StringTruncator {
        fun truncateToByteLimit(maxBytes: Int, str: String?): String? {
            // A null or empty string and any budget of zero or less all give null, not an empty
            // string.
            if (str.isNullOrEmpty() || maxBytes <= 0) {
                return null
            }
            // 原始字符串的总字节数（UTF-8编码）
            val totalBytes = str.toByteArray(Charsets.UTF_8)
            // The check is strictly less, so a string of exactly maxBytes goes through the loop.
            // There it is returned whole once the count hits maxBytes on its last character.
            if (totalBytes.size < maxBytes) {
                return str
            }
            var bytesC = 0
            for (i in str.indices) {
                val c = str[i]
                // This is the low half of a pair whose bytes were already counted with its high
                // half at i - 1.
                if (Character.isLowSurrogate(c) && i > 0 && Character.isHighSurrogate(str[i - 1])) {
                    continue
                }
                val end = if (Character.isHighSurrogate(c) && i + 1 < str.length && Character.isLowSurrogate(str[i + 1])) i + 2 else i + 1
                // Counts UTF-8 bytes per character, keeping surrogate pairs together. For example,
                // "aé" with maxBytes 2 gives 1 then 3, so the result is "a".
                bytesC += str.substring(i, end).toByteArray(Charsets.UTF_8).size
                if (bytesC == maxBytes) {
                    return str.substring(0, end)
                } else if (bytesC > maxBytes) {
                    // The result cuts before the character that overflowed. If even the first
                    // character is over the budget, nothing fits and null is returned.
                    return if (i != 0) {
                        str.substring(0, i)
                    } else {
                        null
                    }
                }
            }

            return str
        }
    }
}
