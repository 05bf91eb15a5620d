/*
 * Models dial upload events as subclasses of an open base that carries the mac. A receiver can
 * branch on the subtype to tell start, download, progress, completion and error apart.
 */
package com.transsion.spi.devicemanager.bean

open class DeviceUploadDialEntity(
    val mac: String
) {
    class DeviceUploadDialProgressEntity(mac: String, val progress: Int) :
        DeviceUploadDialEntity(mac)

    class DeviceUploadDialCompleteEntity(mac: String) : DeviceUploadDialEntity(mac)

    class DeviceUploadDialErrorEntity @JvmOverloads constructor(mac: String, val errorName: String = "None") :
        DeviceUploadDialEntity(mac)

    class DeviceUploadDialDownloadEntity(mac: String) : DeviceUploadDialEntity(mac)

    class DeviceUploadDialStartEntity(mac: String) : DeviceUploadDialEntity(mac)
}
