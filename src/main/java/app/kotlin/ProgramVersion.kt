/*
 * Describes the fixed version 1.8.22, checks that each component is in 0..255, and packs them into
 * one integer key that drives ordering, equality and hashing; CURRENT is one shared instance.
 */
package app.kotlin

class ProgramVersion : Comparable<ProgramVersion> {
    val major: Int = 1
    val minor: Int = 8
    val patch: Int = 22
    private val sortKey: Int

    override fun compareTo(other: ProgramVersion): Int {
        return sortKey - other.sortKey
    }

    override fun equals(other: Any?): Boolean {
        return other is ProgramVersion && sortKey == other.sortKey
    }

    override fun hashCode(): Int {
        return sortKey
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: 1.8.22"
        }
        // For 1.8.22 the key is 65536 + 2048 + 22 = 67606.
        sortKey = (major shl 16) or (minor shl 8) or patch
    }

    companion object {
        val CURRENT = ProgramVersion()
    }
}
