/*
 * Watches the phone's call state and forwards each change to the connected wearable through the
 * device manager service. registerCallStateListener stores the context and the enabled flag in
 * shared fields, then attaches or detaches one CallStateListener. That listener reads those
 * fields, resolves a caller name from the contacts when allowed, and hands a DeviceCallEntity to
 * sendCallEntity. sendCallEntity looks up the connected HealthDeviceClient and passes the entity
 * to it.
 */
package com.transsion.module.device.utils

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasPermission
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceCallEntity
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.util.ServiceLoader

object TelUtil {

    /**
     * Fetched once from the first context passed in, then reused by later registrations.
     */
    private var telephonyManager: TelephonyManager? = null
    /**
     * Held weakly so this singleton does not keep the context alive. Once the context is
     * collected, ringing calls are sent without a contact name.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Copied into every entity sent, so the device receives the flag from the latest registration.
     */
    private var callListenerEnabled: Boolean = false

    /**
     * A single shared instance, so listen with LISTEN_NONE detaches the same object that an
     * earlier call attached.
     */
    private val callStateListener = CallStateListener()

    fun registerCallStateListener(context: Context, enabled: Boolean) {
        LogUtil.info("callInListener")
        // The stored context and flag are replaced before anything else, so the listener's next
        // callback uses them even if listen fails below.
        contextRef = WeakReference(context)
        callListenerEnabled = enabled
        if (telephonyManager == null) {
            telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        runCatching {
            // A missing READ_PHONE_STATE grant is only logged and registration is still attempted.
            // Any exception raised in this block is caught by runCatching and logged.
            if (context.hasPermission(Manifest.permission.READ_PHONE_STATE).not()) {
                LogUtil.debug("callInListener no permission")
            }
            telephonyManager?.listen(
                callStateListener,
                if (enabled) PhoneStateListener.LISTEN_CALL_STATE else PhoneStateListener.LISTEN_NONE
            )
            // Turning listening off also notifies the device, with type 3 and the flag already set
            // to false.
            if (enabled.not()) {
                // state type 3: call listening switched off
                sendCallEntity(
                    DeviceCallEntity(
                        3,
                        "",
                        callListenerEnabled
                    )
                )
            }
        }.onFailure {
            LogUtil.debug("callInListener failed $it")
        }
    }

    /**
     * Maps call states to entity types: ringing is 1, and idle and off-hook are both 2. Other
     * states send nothing. Every state is passed to the base class afterwards.
     */
    private class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    LogUtil.info("CALL_STATE_RINGING")
                    // A ringing event without a number sends nothing at all.
                    if (incomingNumber != null) {
                        val callName = StringBuffer()
                        var callPhoneName: String? = null
                        if (contextRef == null) {
                            LogUtil.info("weakContext is null")
                        }
                        // The contact lookup runs only if the context is still reachable and
                        // READ_CONTACTS is granted (0 is PERMISSION_GRANTED). Otherwise the entity
                        // carries only the number.
                        contextRef?.get()?.let { context ->
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.READ_CONTACTS
                                ) == 0
                            ) {
                                LogUtil.info("queryNameByNumber context:$context")
                                var contactCursor: Cursor? = null
                                val contentResolver = context.contentResolver
                                try {
                                    contactCursor = contentResolver.query(
                                        Uri.withAppendedPath(
                                            ContactsContract
                                                .PhoneLookup
                                                .CONTENT_FILTER_URI,
                                            Uri.encode(incomingNumber)
                                        ),
                                        arrayOf(
                                            ContactsContract.PhoneLookup.DISPLAY_NAME,
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                        ),
                                        null,
                                        null,
                                        null
                                    )
                                    // moveToFirst already proves a row exists. The loop walks rows
                                    // until one has a non-empty display name or the cursor runs
                                    // out, so an empty name from the last row can remain.
                                    if ((contactCursor?.moveToFirst() == true)
                                        && (contactCursor.count > 0)
                                    ) {
                                        // take the first non-empty display name
                                        do {
                                            callPhoneName =
                                                contactCursor.getString(
                                                    contactCursor.getColumnIndex(
                                                        ContactsContract.PhoneLookup.DISPLAY_NAME
                                                    )
                                                )
                                        } while ((callPhoneName == null || callPhoneName == "")
                                            && contactCursor.moveToNext()
                                        )
                                    }
                                } catch (e: IllegalArgumentException) {
                                    // If the lookup query throws IllegalArgumentException, a full
                                    // scan of the phone rows is used instead. The finally block
                                    // closes whichever cursor the lookup opened.
                                    callPhoneName = queryContactName(contentResolver, incomingNumber)
                                } finally {
                                    contactCursor?.close()
                                }

                                // When a name is found, the text becomes the name, a space, then
                                // the number, e.g. "Home 5551234". Without a name it is just
                                // "5551234".
                                if (callPhoneName != null) {
                                    LogUtil.info("name:$callPhoneName")
                                    callName.append(callPhoneName).append(" ")
                                }
                            }
                        }
                        // When nothing was found, the name field is sent as an empty string rather
                        // than null.
                        if (callPhoneName == null) {
                            callPhoneName = ""
                        }
                        LogUtil.info("phoneNumber:$incomingNumber")
                        LogUtil.info("callPhoneName:$callPhoneName")
                        callName.append(incomingNumber)
                        telephonyManager
                        // state type 1: ringing
                        sendCallEntity(
                            DeviceCallEntity(
                                1,
                                callName.toString(),
                                callListenerEnabled,
                                callPhoneName,
                                incomingNumber
                            )
                        )
                    }
                }

                // idle and off-hook are both reported as state type 2
                TelephonyManager.CALL_STATE_IDLE, TelephonyManager.CALL_STATE_OFFHOOK -> {
                    LogUtil.info("CALL_STATE_OFFHOOK")
                    telephonyManager
                    // Idle and off-hook both send type 2 with empty text, so the device cannot
                    // tell a hang-up from an answered call.
                    sendCallEntity(DeviceCallEntity(2, "", callListenerEnabled))
                }
            }
            super.onCallStateChanged(state, incomingNumber)
        }
    }

    /**
     * Fallback lookup that scans every phone row. It returns the display name of the first row
     * whose number, with spaces removed, equals phoneNumber exactly. For example, a stored "555
     * 1234" matches "5551234", but "555-1234" does not. Returns null when nothing matches or the
     * query throws IllegalArgumentException.
     */
    private fun queryContactName(contentResolver: ContentResolver, phoneNumber: String?): String? {
        var contactName: String? = null
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    var number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    number = number.replace(" ", "")
                    LogUtil.info("displayName:$displayName" + "  phoneNumber:$number")
                    if (number == phoneNumber) {
                        contactName = displayName
                        break
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            LogUtil.warn("TelUtil#queryNameByNumber(), IllegalArgumentException, ${e.message}")
        } finally {
            cursor?.close()
        }
        return contactName
    }

    /**
     * Resolves the first registered IDeviceManagerSpi on every call. first() throws if none is
     * registered, and the exception goes to the caller. If no device is connected, the entity is
     * dropped.
     */
    private fun sendCallEntity(deviceCallEntity: DeviceCallEntity) {
        val iDeviceManagerSpi: IDeviceManagerSpi =
            ServiceLoader.load(
                IDeviceManagerSpi::class.java,
                this.javaClass.classLoader
            ).first()
        val device: HealthDeviceClient? = iDeviceManagerSpi.getConnectedDevice() as HealthDeviceClient?
        LogUtil.verbose("TelUtil, sendCall() deviceCallEntity: $deviceCallEntity, connectedDevice: $device")
        // Operation code 64 carries a pair of the device's MAC address and the entity.
        device?.onOperate(
            64,
            Pair(
                device.mac,
                deviceCallEntity
            )
        )
    }
}
