/*
 * Turns a command status code into a Chinese result message that names the command by its function
 * code in hex, and writes that message to a TextView when run.
 */
package app.clicks

import android.widget.TextView

/**
 * Runnable: 显示命令执行结果，依据 status 展示不同文案。
 */
class CommandResultTask(
    private val status: Int,
    private val textView: TextView,
    private val commandId: Byte
) : Runnable {
    override fun run() {
        val builder = StringBuilder()
        when (status) {
            // %02x on a Byte prints two lowercase hex digits and treats negative bytes as
            // unsigned; e.g. commandId 112 gives "70" and -1 gives "ff".
            0 -> builder.append("功能码0x").append(String.format("%02x", commandId)).append("命令执行结果：成功！")
            1 -> builder.append("功能码0x").append(String.format("%02x", commandId)).append("命令执行结果：执行失败——命令传参有问题，请检查参数！")
            2 -> builder.append("功能码0x").append(String.format("%02x", commandId)).append("命令执行结果：执行失败——权限问题，请检查权限！")
            3 -> builder.append("功能码0x").append(String.format("%02x", commandId)).append("命令执行结果：执行失败——对端设备不支持该命令/功能！")
            4 -> builder.append("功能码0x").append(String.format("%02x", commandId)).append("命令执行结果：执行失败——对端设备硬件异常！")
            5 -> builder.append("功能码0x").append(String.format("%02x", commandId)).append("命令执行结果：执行失败——对端设备软件异常！")
            255 -> builder.append("功能码0x").append(String.format("%02x", commandId)).append("命令执行结果：执行失败——对端设备未知异常！")
            else -> return
        }
        // Reached only for statuses 0–5 and 255; any other status returns above and leaves the
        // earlier text in place.
        textView.text = builder.toString()
    }
}
