/*
 * Runnable that reports either a peer-discovery failure code or an ear-detection change in the
 * TextView. The public constructors differ only in argument order: (code, textView) selects mode
 * 1, ear state, and (textView, code) selects mode 0, failure.
 */
package app.clicks

import android.widget.TextView

/**
 * @param mode 0 发现对端失败 其他 入耳状态变化
 */
class SportPagerAdapter private constructor(
    val mode:Int,
    val code:Int,
    val textView:TextView): Runnable {
    constructor( code: Int,textView:TextView) : this(1,code, textView)
    constructor(textView:TextView,code: Int) : this(0,code, textView)

    override fun run() {
        when(mode){
            0 ->{
                textView.text = ("收到事件: onDiscoverPeersFail, reasonCode: $code")
            }
            else ->{
                // Bits 1 and 2 pick the ear; for example, code 5 masks to 4, the right ear, and
                // any code with neither bit set gives an empty ear name.
                val ear = when (code and 6) {
                    2 -> "左耳"
                    4 -> "右耳"
                    6 -> "双耳"
                    else -> ""
                }
                // Bit 0 set means the ear came out, so code 5 shows 右耳出耳.
                val act = if ((code and 1) == 1) "出耳" else "入耳"
                textView.text = ("入耳状态变化：$ear$act")
            }
        }
    }
}
