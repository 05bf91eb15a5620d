/*
 * A Runnable that writes one status line into a TextView, to be handed to the UI thread because
 * views may only be changed there. A constructor fills the fields once and run reads them. Kind
 * chooses between a large-data transfer progress message and a command result message, and the
 * byte code is always shown as two lowercase hex digits.
 */
package app.clicks

import android.widget.TextView

class DataTransferStatusTask : Runnable {
    val kind: Int
    val value: Int
    val target: TextView
    val code: Byte

    /**
     * General form: kind 0, 1 or 2 shows progress, with value read as a percentage, and any other
     * kind shows a command result.
     */
    constructor(textView: TextView, code: Byte, value: Int, kind: Int) {
        this.kind = kind
        target = textView
        this.code = code
        this.value = value
    }

    /**
     * Shortcut that fixes kind to 3, so value is read as a command result code.
     */
    constructor(value: Int, target: TextView, code: Byte) {
        this.kind = 3
        this.value = value
        this.target = target
        this.code = code
    }

    override fun run() {
        val status: String
        when (kind) {
            0 -> {
                // %02x on a Byte formats its unsigned value, so code 0x1A shows as 1a and code -1
                // shows as ff; a value of 40 shows a progress of 40%.
                target.text = "正在传输大数据（功能码：0x" + String.format("%02x", code) + "），传输进度：" + value + "%"
            }
            1 -> {
                target.text = "正在传输大数据（功能码：0x" + String.format("%02x", code) + "），传输进度：" + value + "%"
            }
            2 -> {
                target.text = "正在传输大数据（功能码：0x" + String.format("%02x", code) + "），传输进度：" + value + "%"
            }
            else -> {
                // Result codes: 0 success, 1 bad parameters, 2 permission problem, 3 peer does not
                // support the command, 4 peer hardware fault, 5 peer software fault, 255 unknown
                // peer fault; any other value leaves the text unchanged.
                when (value) {
                    0 -> {
                        status = "命令执行结果：成功！"
                        val hexCode = String.format("%02x", code)
                        target.text = "功能码0x$hexCode$status"
                    }
                    1 -> {
                        status = "命令执行结果：执行失败——命令传参有问题，请检查参数！"
                        val hexCode = String.format("%02x", code)
                        target.text = "功能码0x$hexCode$status"
                    }
                    2 -> {
                        status = "命令执行结果：执行失败——权限问题，请检查权限！"
                        val hexCode = String.format("%02x", code)
                        target.text = "功能码0x$hexCode$status"
                    }
                    3 -> {
                        status = "命令执行结果：执行失败——对端设备不支持该命令/功能！"
                        val hexCode = String.format("%02x", code)
                        target.text = "功能码0x$hexCode$status"
                    }
                    4 -> {
                        status = "命令执行结果：执行失败——对端设备硬件异常！"
                        val hexCode = String.format("%02x", code)
                        target.text = "功能码0x$hexCode$status"
                    }
                    5 -> {
                        status = "命令执行结果：执行失败——对端设备软件异常！"
                        val hexCode = String.format("%02x", code)
                        target.text = "功能码0x$hexCode$status"
                    }
                    255 -> {
                        status = "命令执行结果：执行失败——对端设备未知异常！"
                        val hexCode = String.format("%02x", code)
                        target.text = "功能码0x$hexCode$status"
                    }
                }
            }
        }
    }
}
