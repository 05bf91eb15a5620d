/*
 * Runnable that, when run, dispatches on mode to one call and casts its three untyped constructor
 * arguments to the types that mode needs. Modes 1 and 3 pass a handler, a DataInfo and a BaseError
 * to static methods of two different DataHandlerModify classes. Mode 2 passes a FatFileSystem, a
 * path and a result listener. If the arguments do not match the mode, the failure shows up as a
 * ClassCastException only when run, not at construction.
 */
package app.transfer

import android.widget.TextView
import com.jieli.jl_bt_ota.model.DataInfo
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.jl_bt_ota.tool.DataHandlerModify
import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.obrevo.protocol.ui.ObrevoMainActivity
import com.obrevo.protocol.ui.SportInfoCallback
import com.obrevo.protocol.utils.FileTransfer
import app.ble.message.SportModel

class ActionRunnable(
    val callback: Any,
    val mode: Int,
    val baseError: Any,
    val dataInfo: Any,
) : Runnable {
    /**
     * 根据 [mode] 执行对应的延迟操作
     */
    override fun run() {
        // Mode 0, any negative mode and any mode above 4 treat callback as a TextView, baseError as
        // a path and dataInfo as a FileTransfer.
        when (mode) {
            1 -> {
                // Here baseError holds the DataInfo and dataInfo holds the BaseError, the reverse
                // of what the field names suggest.
                DataHandlerModify.c(callback as DataHandlerModify, baseError as DataInfo, dataInfo as BaseError)

            }
            2 -> {
                FatFileSystem.c(callback as FatFileSystem, baseError as String, dataInfo as OnFatFsOpResultListener)
            }
            3 -> {
                com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify.e(
                    callback as com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify,
                    baseError as com.jieli.jl_rcsp.model.DataInfo,
                    dataInfo as com.jieli.jl_rcsp.model.base.BaseError,
                )

            }
            4->{
                // Mode 4 uses callback as the activity, baseError as the SportModel and dataInfo
                // as the target TextView.
                SportInfoCallback.updateSportText(
                    callback as ObrevoMainActivity,
                    baseError as SportModel,
                    dataInfo as TextView,
                )
            }

            else -> {
                (callback as TextView).text =
                        ("收到对端发来的文件：文件[路径：${baseError as String}],[名称：${(dataInfo  as FileTransfer).fileName}],[类型：${(dataInfo  as FileTransfer).fileType.toInt()}],[大小：${(dataInfo  as FileTransfer).fileSize}]")
            }
        }
    }
}
