/*
 * Names a dial file to upload to the device with the given MAC address, identifying the dial by
 * its id and its slot index.
 */
package com.transsion.spi.devicemanager.device.watch

import java.io.File

data class WatchDialUploadFileBean(
    val uploadDeviceMac: String,
    val dialId: Long,
    val dialIndex: Int,
    val uploadFile: File,
) {
    companion object {
        /**
         * Codes for dialIndex: 1 to 3 are numbered slots, 4 is custom and 5 is downloaded.
         */
        const val DIAL_INDEX_ONE = 1
        const val DIAL_INDEX_TWO = 2
        const val DIAL_INDEX_THREE = 3
        const val DIAL_INDEX_CUSTOM = 4
        const val DIAL_INDEX_DOWNLOAD = 5
    }
}
