/*
 * Describes a watch dial by a type string and an index, with equality that groups dials by type.
 * Subclasses add a Bitmap or a path as payload without changing that rule, so sets and maps of
 * mixed subclasses deduplicate the same way.
 */
package com.transsion.spi.devicemanager.device.watch

open class WatchDialEntity(
    var dialType: String,
    var dialIndex: Int,
    val isCirCle: Boolean? = null,
    var isNeedToSendFlow: Boolean = true,
) {
    /**
     * Custom and bin dials match on type alone; other dials need both type and index to match.
     * isCirCle and isNeedToSendFlow never take part. For example, custom dials with indices 1 and
     * 4 are equal, but in-watch dials with indices 1 and 4 are not.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is WatchDialEntity) {
            return false
        }
        return if (dialType == DIAL_TYPE_CUSTOM || other.dialType == DIAL_TYPE_BIN) {
            dialType == other.dialType
        } else {
            dialType == other.dialType && dialIndex == other.dialIndex
        }
    }

    /**
     * Mirrors equals: the index is mixed in only for types that compare by index, so entities that
     * are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = dialType.hashCode()
        if (dialType != DIAL_TYPE_CUSTOM && dialType != DIAL_TYPE_BIN) {
            result = 31 * result + dialIndex
        }
        return result
    }

    override fun toString(): String {
        return "WatchDialEntity(dialType='$dialType', dialIndex=$dialIndex, isCirCle=$isCirCle, isNeedToSendFlow=$isNeedToSendFlow)"
    }

    companion object {
        const val DIAL_TYPE_IN_WATCH = "dial_type_in_watch"
        const val DIAL_TYPE_BIN = "dial_type_bin"
        const val DIAL_TYPE_CUSTOM = "dial_type_custom"
        const val DIAL_TYPE_OTHER = "dial_type_other"
    }
}
