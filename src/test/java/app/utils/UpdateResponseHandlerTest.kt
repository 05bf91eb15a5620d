/*
 * Wraps a PasswordRequest whose ICallBack counts disconnects and collects saved strings in an
 * UpdateResponseHandler. It feeds a failed reply and then a successful one, and parses the saved
 * string back with StringFormatter.parseUserDateInfo to check the stored fields.
 */
package app.utils

import com.evmero.protocol.listener.base.ICallBack
import com.evmero.protocol.model.datas.PwdData
import convert.StringFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The server's feature record is stored for the device; a device without the basic service is
// disconnected, and a failed reply changes nothing.
@RunWith(RobolectricTestRunner::class)
class UpdateResponseHandlerTest {

    @Test
    fun recordIsStoredAndUnpaidDeviceDisconnected() {
        val saved = ArrayList<String>()
        var disconnects = 0
        val callback = object : ICallBack {
            override fun disConnect() {
                disconnects++
            }

            override fun saveServerDay(day: String) {
                saved.add(day)
            }
        }
        val pwdData = PwdData().apply { deviceNumber = 4321 }
        val handler = UpdateResponseHandler(PasswordRequest(pwdData, "0000", HashMap(), "token", callback))

        // A 500 with an empty body is expected to save nothing.
        handler.response(500, "")
        assertEquals(0, saved.size)

        // With basicType "0", one disconnect is expected, and the record is still saved once.
        handler.response(200, """{"expire":"2099-01-01","basicType":"0","oxygenType":"1","hrvType":"0","femaleType":"0","ecgDisearseType":"0"}""")
        assertEquals(1, disconnects)
        val info = StringFormatter.parseUserDateInfo(saved.single())
        assertEquals("2099-01-01", info.expireDate)
        assertEquals("1", info.oxygenType)
    }
}
