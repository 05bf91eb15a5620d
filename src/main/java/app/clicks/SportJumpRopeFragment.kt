/*
 * Runnable that shows big-data transfer progress in the TextView, with the function code id
 * printed as two-digit lowercase hex.
 */
package app.clicks

import android.widget.TextView

/**
 * @param mode 两种取值显示相同内容
 */
class SportJumpRopeFragment(
    val textView : TextView,
    val id :  Byte,
    val progress : Int,
    val mode : Int
) : Runnable {

    override fun run() {
        when(mode){
            0->{
                // For example, id 31 with progress 40 shows 0x1f and 40%; a negative byte such as
                // -1 prints as ff.
                textView.text = ("正在传输大数据（功能码：0x${"%02x".format(id)}），传输进度：$progress%")
            }
            else ->{
                textView.text = ("正在传输大数据（功能码：0x${"%02x".format(id)}），传输进度：$progress%")
            }
        }
    }
}
