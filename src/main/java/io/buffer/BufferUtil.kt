package io.buffer

import buffer.CancelClickListener2
import buffer.ImageTable
import buffer.Segment
import java.io.EOFException

object BufferUtil {

    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toByteArray()

    /**
     * Reads the line that ends at [newline] as a string and skips its terminator,
     * either "\r\n" or "\n".
     */
    @JvmStatic
    @Throws(EOFException::class)
    fun ImageTable.readUtf8Line(newline: Long): String {
        // The newline > 0 check keeps getByte from reading index -1 when the line is empty. For
        // "ab\r\n" newline is 3 and byte 2 is '\r', so "ab" is read and 2 bytes are skipped.
        if (newline > 0 && this.getByte(newline - 1) == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = this.readUtf8(newline - 1)
            this.skip(2)
            return result

        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = this.readUtf8(newline)
            this.skip(1) // Skip the '\n'.
            return result
        }
    }

    @JvmStatic
    fun selectFromOptions(source: ImageTable, options: CancelClickListener2, selectTruncated: Boolean): Int {
        // An empty buffer matches nothing, and it counts as truncated only when the caller asks
        // for that.
        var s: Segment? = source.head ?: return if (selectTruncated) SELECT_TRUNCATED else SELECT_NOT_FOUND
        var head: Segment? = s

        var data = s.data
        var pos = s.pos
        var limit = s.limit

        val trie = options.trie
        var triePos = 0

        var prefixIndex = SELECT_NOT_FOUND
        navigateTrie@ while (true) {
            // Each trie node starts with scanOrSelect, then the option index for the bytes matched
            // so far, or -1 if there is none.
            val scanOrSelect = trie[triePos++]

            var possiblePrefixIndex = trie[triePos++]
            if (possiblePrefixIndex != -1) {
                // Keeps the latest option that the matched bytes already complete, so a later
                // mismatch can still return it.
                prefixIndex = possiblePrefixIndex
            }

            val nextStep: Int

            if (s == null) {
                break
            } else if (scanOrSelect < 0) {
                // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
                val scanByteCount = -1 * scanOrSelect
                val trieLimit = triePos + scanByteCount
                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we found a mismatch.
                    val scanComplete = triePos == trieLimit
                    // Segments form a ring, so getting back to head means the buffer is used up.
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        limit = s.limit
                        data = s.data
                        if (s === head) {
                            if (!scanComplete) break@navigateTrie // Fail. We were exhausted but weren't expecting it to end.
                            s = null // We were exhausted.
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[triePos]
                        break
                    }
                }

            } else {
                // Select: take one byte from the buffer and find a match in the trie.
                val selectChoiceCount = scanOrSelect
                val byte = data[pos++].toInt() and 0xff
                val selectLimit = triePos + selectChoiceCount
                while (true) {
                    if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.

                    if (byte == trie[triePos]) {
                        // Next steps follow the choice bytes in the same order, selectChoiceCount
                        // entries later.
                        nextStep = trie[triePos + selectChoiceCount]
                        break
                    }

                    triePos++
                }

                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data
                    if (s === head) {
                        s = null // No more segments! The next trie node will be our last.
                    }
                }
            }

            // A nonnegative step is an option index; a negative one is the negated trie position
            // of the next node.
            if (nextStep >= 0) return nextStep // Found a matching option.
            triePos = -nextStep// Found another node to continue the search.
        }
        // We break the loop above when we've exhausted the buffer, but more options are available.
        return if (selectTruncated) SELECT_TRUNCATED else prefixIndex
    }

    private val SELECT_TRUNCATED = -2
}

private val SELECT_NOT_FOUND = -1
