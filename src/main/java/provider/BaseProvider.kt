package provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.transsion.iotcardsdk.SdkInit
import com.transsion.iotservice.zalrivex.proto.Port

/**
 * The card provider that the IoT service calls when it starts: "connect" with its gRPC port (a
 * Port message in "port") makes the provider connected. It holds no rows.
 */
abstract class BaseProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    abstract fun onConnected()

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method == "connect") {
            SdkInit.port = Port.parseFrom(extras?.getByteArray("port") ?: ByteArray(0)).port
            onConnected()
        }
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
