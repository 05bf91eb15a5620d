/*
 * Checks that LogConfig.isKolunLegal is false when no Kolun service is present, and that
 * ScanCallbackRelay passes results on to the ScanHelper.callbacks listeners. Wrapping the relay in
 * IKolunScannerCallback.Stub.Proxy sends each call through Parcels, as from another process.
 * tearDown clears the static context and the listener list so neither leaks into other tests.
 */
package bluetooth.scan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import com.transsion.kolun.kolunscanner.IKolunScannerCallback
import logging.LogConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The phone maker's Kolun scanner service: absent here, and its results relayed to the scan listeners.
@RunWith(RobolectricTestRunner::class)
class KolunScanRelayTest {
    @After
    fun tearDown() {
        LogConfig.appContext = null
        ScanHelper.callbacks.clear()
    }

    @Test
    fun withoutTheKolunServiceTheAssistorIsNotUsed() {
        // The check needs a context; Robolectric offers no Kolun service, so false is expected.
        LogConfig.appContext = RuntimeEnvironment.getApplication()
        assertFalse(LogConfig.isKolunLegal())
    }

    @Test
    fun resultsSentThroughTheBinderReachEveryListenerAndNullIsDropped() {
        val got = mutableListOf<String>()
        ScanHelper.callbacks.add(object : ScanHelper.ScanListener {
            override fun onScanResult(result: ScanResult) {
                got.add(result.device.address)
            }
        })
        // The service side holds a proxy of the callback the app registered
        val service = IKolunScannerCallback.Stub.Proxy(ScanCallbackRelay())
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66")
        service.onScanResult(0, ScanResult(device, null, -60, 0))
        // A call with a null result is expected to reach no listener.
        service.onScanResult(-101, null)
        assertEquals(listOf("11:22:33:44:55:66"), got)
        // The reply also crosses the binder, and true is expected back.
        assertEquals(true, service.needScanResult())
    }
}
