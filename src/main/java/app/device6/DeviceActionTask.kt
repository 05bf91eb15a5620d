/*
 * Dispatches on kind to one of seven one-shot actions, treating target, first and second as
 * untyped slots whose meaning depends on kind. Each branch casts the slots to the types it
 * expects, so a task built with a mismatched kind fails with ClassCastException when it runs, not
 * when it is built. Kinds 0 and 1 forward to FatFileSystem and RcspOpImpl, kinds 2 to 4 update a
 * TextView, kind 5 feeds two lists to an OriginDataReader's listener, and any other kind takes the
 * key-event branch.
 */
package app.device6

import android.bluetooth.BluetoothDevice
import android.net.wifi.ScanResult
import android.view.KeyEvent
import android.widget.TextView

import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.jieli.jl_rcsp.impl.RcspOpImpl
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.obrevo.protocol.ui.ScanDeviceFunction
import com.obrevo.protocol.ui.WifiConnectedCallback
import com.obrevo.protocol.utils.DeviceInfo

import io.flutter.embedding.android.KeyboardMap
import io.flutter.embedding.android.e_2

import kotlin.jvm.internal.Ref

import app.device5.OriginDataReader
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.Spo2hOriginData

/* Runs one of several deferred actions, chosen by kind. */
class DeviceActionTask(

    val target: Any,
    val kind:   Int,
    val first:  Any,
    val second: Any

) : Runnable {

    override fun run() {

        when ( kind ) {

            0 -> FatFileSystem                       .g                    (target as FatFileSystem, first as String, second as OnFatFsOpResultListener)

            1 -> RcspOpImpl                          .b                    (target as RcspCommandCallback, first as BluetoothDevice, second as BaseError)

            // The text is a fixed prefix plus the array element at the IntRef's index, read when
            // the task runs rather than when it is created; an index outside the array throws.
            2 -> (target as TextView)                .setText             ("\u8bbe\u7f6e\u53f3\u8033\u5355\u673a\u84dd\u7259\u529f\u80fd\u4e3a " + (first as IntArray)[(second as Ref.IntRef).element])

            3 -> WifiConnectedCallback.updateText      (target as TextView, first as String, second as String)
            
            4 -> ScanDeviceFunction.showScanResult (target as TextView, first as ScanResult, second as DeviceInfo)

            5 -> {
                (target as OriginDataReader).listener.onOriginFiveMinuteListDataChange(first as List<OriginData3>)
                // The five-minute list is delivered before the SpO2 list, always to the same
                // listener.
                target                  .listener.onOriginSpo2OriginListDataChange (second as List<Spo2hOriginData>)
            }

            else -> {
                val t = target as e_2
                val n = first  as KeyboardMap.a_2

                t.c(false, n.b, n.a, (second as KeyEvent).eventTime)
            }
        }
    }
}
