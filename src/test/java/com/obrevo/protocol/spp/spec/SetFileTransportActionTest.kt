/*
 * Builds a SetFileTransportAction over a 40-byte file and an SPP manager that ignores incoming
 * packages, then feeds it the same resume report twice. The byte buffer is a Ref shared with the
 * caller. It is expected to be empty after both calls, so nothing from the first resume is left in
 * it.
 */
package com.obrevo.protocol.spp.spec

import app.ble.message.ContinueSendModel
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import java.io.File

// The watch's resume report for a file (code 112) sends the rest of the file from its offset.
@RunWith(RobolectricTestRunner::class)
class SetFileTransportActionTest {

    @Test
    fun eachResumeStartsFromAnEmptyBuffer() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "a.bin").apply { writeBytes(ByteArray(40)) }
        // The empty onPackageReceived override ignores anything the manager receives.
        val manager = object : BluetoothSppManager(RuntimeEnvironment.getApplication(), "11:22:33:44:55:66") {
            override fun onPackageReceived(functionCode: Byte, packageIndex: Int, hasResponse: Boolean,
                                           isNeedResponseConfirm: Boolean, data: List<Byte>) {}
        }
        val buffer = Ref.ObjectRef<MutableList<Byte>>().apply { element = ArrayList() }
        val name = Ref.ObjectRef<String>().apply { element = "a.bin" }
        val action = SetFileTransportAction(Ref.BooleanRef(), 40, name, buffer, file.path, manager, false)
        // 112, whole size 40, 20 bytes received (11 of them header), last packet 1
        val report = ContinueSendModel(listOf<Byte>(112, 0, 0, 0, 40, 0, 0, 0, 20, 1))

        // The second call with the same report is the case under test: a buffer left over from the
        // first would show up as a nonzero size.
        action.invoke(report, true)
        action.invoke(report, true)

        assertEquals(0, buffer.element.size)
    }
}
