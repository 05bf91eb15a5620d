/*
 * An EditText that logs when the back key is released while the soft keyboard is up; it calls the
 * parent handler and then returns false for that event. All other keys go to the parent as usual.
 */
package com.transsion.module.sport.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 自定义AppCompatEditText, 监听软键盘返回事件
 */
class TextEditTextView(context: Context, attributeSet: AttributeSet? = null) : AppCompatEditText(context, attributeSet) {
    //说明: 当软键盘被唤起的时候,点返回按钮调用此方法
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        //判断按键类型，是返回键的 up
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            Log.i("main_activity", "键盘向下 ")
            super.onKeyPreIme(keyCode, event)
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
