/*
 * Static helpers for a BLE app: readable multi-line log text for devices and GATT tables, masked
 * or plain MAC strings, number parsing, brand-dependent agreement and privacy links, and
 * BluetoothAdapter lookup. Every member sits in the companion object and is exposed to Java as a
 * static, so callers need no instance. The only shared state is appContext, which must be assigned
 * before getAppContext is called. deviceToString routes the address through maskMacAddress, so its
 * output shows at most the first two and last octets.
 */
package app.ble.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.ParcelUuid
import android.text.TextUtils

import app.account.AccountStore
import app.device.SeltaLioBrand

import ble.dispatch.BleDataUtils
import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import com.transsion.xuanniao.account.R

import gatt.GattFlagNames

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class BleUtils() {

    constructor(throwable: Throwable) : this()

    constructor(throwable: Throwable, value: Int) : this()

    companion object {

        // Public and mutable, so any code may set or replace it; getAppContext throws while it is
        // still null.
        @JvmField
        var appContext: Context? = null

        @JvmStatic
        fun parseFloatOrZero(value: String?): Float {

            // Null and empty both read as zero, so callers get a number without a null check.
            if (value.isNullOrEmpty()) {
                return 0f
            }

            return try {
                // Truncates toward zero at one decimal place: "3.79" gives 3.7 and "-3.79" gives
                // -3.7, never rounding up. BigDecimal also accepts exponent forms, so "1e2" gives
                // 100.0.
                BigDecimal(value)
                    .setScale(1, RoundingMode.DOWN)
                    .toFloat()

            } catch (e: Exception) {
                // Any text BigDecimal cannot parse, such as "abc" or "1,5", yields 0 instead of an
                // exception.
                0f
            }

        }

        @JvmStatic
        fun deviceToString(device: BluetoothDevice): String {

            val builder = StringBuilder()
            // The address goes through maskMacAddress, so only its first two and last octets
            // appear. This format uses the default locale, unlike the numeric ones below.
            builder.append(
                String.format(
                    "BluetoothDevice{ %s/%s",
                    maskMacAddress(device.address),
                    device.name
                )
            )
            // Locale.US keeps the digits ASCII. The type is printed in hex, so a type of 2 prints
            // as 0x02.
            builder.append(
                String.format(
                    Locale.US,
                    "\n\tbondState=%d, type=0x%02X",
                    device.bondState,
                    device.type
                )
            )


            val deviceClass: BluetoothClass? = device.bluetoothClass
            // The whole class block is left out when the device reports no BluetoothClass.
            if (deviceClass != null) {
                builder.append(
                    String.format(Locale.US, ", majorDeviceClass=0x%04X", deviceClass.majorDeviceClass)
                )
                builder.append(
                    String.format(Locale.US, ", deviceClass=0x%04X", deviceClass.deviceClass)
                )
            }

            val uuidArray: Array<ParcelUuid>? = device.uuids
            // The UUID section appears only when at least one UUID is cached; null and empty
            // arrays add nothing.
            if (uuidArray != null && uuidArray.isNotEmpty()) {
                builder.append(
                    "\n\tsupportedFeaturesUuids"
                )

                for (uuid in uuidArray) {
                    builder.append(
                        String.format("\n\t\t%s", uuid.toString())
                    )
                }
            }

            // The closing brace is appended whether or not the optional sections were added.
            builder.append(
                "\n}"
            )
            return builder.toString()
        }

        // Builds an indented dump with one line per service, then for each characteristic its
        // properties, permissions and descriptors, each raw flag value in hex followed by its
        // names from GattFlagNames. It returns an empty string when the GATT lists no services.
        @JvmStatic
        fun gattToString(gatt: BluetoothGatt): String {

            val services = gatt.services
            val builder = StringBuilder()
            val serviceIterator = services.iterator()

            while (serviceIterator.hasNext()) {
                val service = serviceIterator.next() as BluetoothGattService
                // Service type prints as a plain decimal number and the instance id as at least
                // two hex digits.
                builder.append(
                    String.format(
                        Locale.US,
                        "\nservice: type=%d, %02X/%s",
                        service.type,
                        service.instanceId,
                        service.uuid.toString()
                    )
                )
                for (characteristic in service.characteristics) {
                    builder.append(
                        String.format(
                            Locale.US,
                            "\n\tcharacteristic: %02X/%s",
                            characteristic.instanceId,
                            characteristic.uuid.toString()
                        )
                    )
                    builder.append(
                        String.format(
                            "\n\t\tprop= 0x%02X (%s)",
                            characteristic.properties,
                            GattFlagNames.propertiesToString(characteristic.properties)
                        )
                    )
                    builder.append(
                        String.format(
                            "\n\t\tperms= 0x%02X (%s)",
                            characteristic.permissions,
                            GattFlagNames.permissionsToString(characteristic.permissions)
                        )
                    )
                    val descriptors = characteristic.descriptors
                    // Descriptors are listed only when present; a characteristic without them ends
                    // after its permissions line.
                    if (descriptors != null && descriptors.isNotEmpty()) {
                        val descriptorIterator = descriptors.iterator()

                        while (descriptorIterator.hasNext()) {
                            val descriptor = descriptorIterator.next()
                            builder.append(
                                String.format(
                                    Locale.US,
                                    "\n\t\tdescriptor: UUID: %s",
                                    descriptor.uuid.toString()
                                )
                            )
                            builder.append(
                                String.format(
                                    "\n\t\t\tperms= 0x%02X (%s)",
                                    descriptor.permissions,
                                    GattFlagNames.permissionsToString(descriptor.permissions)
                                )
                            )
                        }
                    }
                }
            }

            return builder.toString()
        }

        // Expects the 17-character colon form such as "AA:BB:CC:DD:EE:FF". Null or any other
        // length returns an empty string.
        @JvmStatic
        fun maskMacAddress(mac: String?): String {
            if (mac != null && mac.length == 17) {
                // Octets are stored in reverse order: index 0 holds the last pair (characters 15
                // and 16) and index 5 holds the first (characters 0 and 1).
                val macBytes = ByteArray(6)
                if (mac.length >= 17) {
                    // Each octet is two hex digits combined as high*16+low. For example, "C4"
                    // gives 12*16+4 = 196, which is stored as a signed byte but printed back as
                    // C4.
                    macBytes[0] = (Character.digit(mac[15], 16) * 16 + Character.digit(
                        mac[16],
                        16
                    )).toByte()
                    macBytes[1] = (Character.digit(mac[12], 16) * 16 + Character.digit(
                        mac[13],
                        16
                    )).toByte()
                    macBytes[2] = (Character.digit(mac[9], 16) * 16 + Character.digit(
                        mac[10],
                        16
                    )).toByte()
                    macBytes[3] = (Character.digit(mac[6], 16) * 16 + Character.digit(
                        mac[7],
                        16
                    )).toByte()
                    macBytes[4] = (Character.digit(mac[3], 16) * 16 + Character.digit(
                        mac[4],
                        16
                    )).toByte()
                    macBytes[5] = (Character.digit(mac[0], 16) * 16 + Character.digit(
                        mac[1],
                        16
                    )).toByte()
                } else {
                    macBytes[0] = 0
                    macBytes[1] = 0
                    macBytes[2] = 0
                    macBytes[3] = 0
                    macBytes[4] = 0
                    macBytes[5] = 0
                }

                // Because of the reversal, indexes 5, 4 and 0 print the first, second and last
                // octets, so "AA:BB:CC:DD:EE:FF" becomes "AA:BB:**:**:**:FF".
                return String.format(
                    "%02X:%02X:**:**:**:%02X",
                    macBytes[5],
                    macBytes[4],
                    macBytes[0]
                )
            } else {
                return ""
            }
        }

        // Formats raw address bytes in array order. Null or fewer than six bytes gives an empty
        // string, and bytes past index 5 are ignored. With asterisk set, bytes 2 to 4 are hidden,
        // matching maskMacAddress: bytes AA BB CC DD EE FF give "AA:BB:**:**:**:FF".
        @JvmStatic
        fun formatMacAddress(address: ByteArray?, asterisk: Boolean): String {
            if (address != null && address.size >= 6) {
                return if (asterisk) {
                    String.format(
                        "%02X:%02X:**:**:**:%02X",
                        address[0],
                        address[1],
                        address[5]
                    )
                } else {
                    String.format(
                        "%02X:%02X:%02X:%02X:%02X:%02X",
                        address[0],
                        address[1],
                        address[2],
                        address[3],
                        address[4],
                        address[5]
                    )
                }
            } else {
                return ""
            }
        }

        // Returns the agreement link only when no brand name is set and the linked account label
        // matches none of four fixed labels; otherwise it returns an empty string. A null label
        // matches none of them, so it also yields the link.
        @JvmStatic
        fun getAgreementUrl(context: Context): String {
            if (TextUtils.isEmpty(SeltaLioBrand.getBrandName())) {
                val linkedBd = AccountStore.Holder.INSTANCE.linkedBd
                if ("TECNO ID" != linkedBd &&
                    "itel ID" != linkedBd &&
                    "VIMOQ ID" != linkedBd &&
                    "Infinix ID" != linkedBd
                ) {
                    return context.getString(R.string.sdk_config_agreement_url)
                }
            }
            return ""
        }

        // Without a context, falls back to the process-wide default adapter. With one, asks the
        // system BluetoothManager; if that service is missing it logs an error and still falls
        // back to the default adapter. The result can be null on hardware without Bluetooth.
        @JvmStatic
        fun getBluetoothAdapter(context: Context?): BluetoothAdapter? {
            if (context == null) {
                return BluetoothAdapter.getDefaultAdapter()
            } else {
                val manager =
                    context.getSystemService("bluetooth") as BluetoothManager?
                return if (manager == null) {
                    BleDataUtils.logError("Unable to initialize BluetoothManager.")
                    BluetoothAdapter.getDefaultAdapter()
                } else {
                    manager.adapter
                }
            }
        }


        // Non-null accessor for appContext; it throws NullPointerException when called before
        // appContext is set.
        @JvmStatic
        fun getAppContext(): Context {
            return appContext
                ?: throw NullPointerException("u should init first")
        }

        // Uses the same brand and label conditions as getAgreementUrl but reads the privacy link
        // resource, so the two links are offered or withheld together.
        @JvmStatic
        fun getPrivacyUrl(context: Context): String {
            if (TextUtils.isEmpty(SeltaLioBrand.getBrandName())) {
                val linkedBd = AccountStore.Holder.INSTANCE.linkedBd
                if ("TECNO ID" != linkedBd &&
                    "itel ID" != linkedBd &&
                    "VIMOQ ID" != linkedBd &&
                    "Infinix ID" != linkedBd
                ) {
                    return context.getString(R.string.sdk_config_privacy_url)
                }
            }
            return ""
        }


        // True only when the device info carries bytes and does not report featureId. Null bytes
        // always give false, whatever the feature.
        @JvmStatic
        fun isDeviceAvailable(featureId: Int, info: FcDeviceInfo): Boolean {

            return info.bytes != null && !info.hasFeature(featureId)

        }

    }

}
