/*
 * Records one blood-oxygen reading: the time it was taken, the value, and the mac string of the
 * device. Two readings are equal only when all three fields match.
 */
package com.transsion.common.db.entity

data class WatchBloodOxygenEntity(
    var time: Long,
    var bloodOxygen: Int,
    var mac: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchBloodOxygenEntity) return false

        if (time != other.time) return false
        if (bloodOxygen != other.bloodOxygen) return false
        if (mac != other.mac) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + bloodOxygen
        // mac is a non-null String, so it can be hashed directly without a null check.
        result = 31 * result + mac.hashCode()
        return result
    }

    override fun toString(): String {
        return "WatchBloodOxygenEntity(" +
                "time=$time, " +
                "bloodOxygen=$bloodOxygen, " +
                "mac=$mac)"
    }

}
