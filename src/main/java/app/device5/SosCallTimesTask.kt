/*
 * Handles an SOS call-times reply: byte 2 selects setting (1) or reading (2) and byte 3 equal to 1
 * marks success; other byte-2 values trigger no callback.
 */
package app.device5

class SosCallTimesTask(val packet: ByteArray, val owner: ContactOperator, val et: ByteArray) : Runnable {
    override fun run() {
        if (packet[2].toInt() == 1) { // Setting SOS CALL TIMES
            val success = packet[3].toInt() == 1
            if (success) {
                // Bytes are signed, so a count above 127 arrives negative.
                val callTimes = packet[4].toInt()
                owner.sosCallTimeListener.onSOSCallTimesSettingSuccess(callTimes)
            } else {
                owner.sosCallTimeListener.onSOSCallTimesSettingFailed()
            }
        } else if (et[2].toInt() == 2) { // Read SOS CALL TIMES
            val success = et[3].toInt() == 1
            if (success) {
                // Bytes 4, 5 and 6 are passed in that order as the three read values.
                owner.sosCallTimeListener.onSOSCallTimesReadSuccess(et[4].toInt(), et[5].toInt(), et[6].toInt())
            } else {
                owner.sosCallTimeListener.onSOSCallTimesReadFailed()
            }
        }
    }
}
