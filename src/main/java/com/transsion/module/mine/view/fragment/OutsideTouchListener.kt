/*
 * Closes the dialog when a touch lands outside its card, comparing the touch's screen coordinates
 * with the card's on-screen bounds.
 */
package com.transsion.module.mine.view.fragment

import android.view.MotionEvent
import android.view.View
import app.mine.databinding.CardRootBinding

internal class OutsideTouchListener(
    private val binding: CardRootBinding,
    private val dialog: GdprDialogFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without a card every touch counts as outside and closes the dialog
        var outside = true
        // Raw coordinates are screen-based, matching getLocationOnScreen below.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        binding.mCard?.let { cardRoot ->
            // 获取卡片即中间可视化区域的坐标
            // 如果是 getX() ，就是控件内MotionEvent 的 x y 的坐标，相对当前控件
            val location = IntArray(2)
            cardRoot.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + cardRoot.measuredWidth
            val bottom = top + cardRoot.measuredHeight

            // Example: a card at left 100 and 400 wide has right 500, so a touch at x 520 is
            // outside; touches exactly on an edge count as inside.
            outside = y < top || y > bottom || x < left || x > right
        }
        if (outside) {
            dialog.dismiss()
        }
        // Returns true only after dismissing.
        return outside
    }
}
