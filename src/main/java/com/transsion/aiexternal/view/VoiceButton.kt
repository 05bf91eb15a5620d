/*
 * An image button that reads its type attribute when built from a layout. It shows itself only if
 * AiVoiceController says that type should be shown, and on tap it starts the assistant's wake-up
 * service. Building it throws IllegalAccessException unless the host package is whitelisted. Every
 * constructor funnels into the three-argument one, which checks this first. The type is fixed at
 * construction; onFinishInflate then uses it for visibility, and onClick uses it for the
 * wakeup_type extra.
 */
package com.transsion.aiexternal.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.transsion.aiexternal.AiVoiceController
import com.transsion.aiexternal.ExternalConstants
import com.transsion.aiexternal.R

class VoiceButton : AppCompatImageView, View.OnClickListener {

    @Throws(IllegalAccessException::class)
    constructor(context: Context) : this(context, null)

    @Throws(IllegalAccessException::class)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Throws(IllegalAccessException::class)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        if (!ExternalConstants.INSTANCE.whiteListPackageNames.contains(context.packageName)) {
            throw IllegalAccessException("PackageName error, Your application don't have permission")
        }
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VoiceButton, defStyleAttr, 0
        )
        // Only attributes actually present are visited through getIndex. When type is absent, the
        // clock default from the field initializer stays, because Kotlin runs that initializer
        // before this constructor body.
        val n = typedArray.indexCount
        for (i in 0 until n) {
            val attr = typedArray.getIndex(i)
            if (attr == R.styleable.VoiceButton_type) {
                mType = typedArray.getString(attr)
            }
        }
        // The TypedArray must be recycled once read, so it can be reused.
        typedArray.recycle()
    }

    private var mType: String? = "clock"

    public override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundResource(R.drawable.ic_voice_button)
        setVisibility(if (AiVoiceController.instance.isVoiceShow(context, mType!!)) {
            View.VISIBLE
        } else {
            View.GONE
        })
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val intent = Intent("com.transsion.aivoiceassistant.action.AWAKE")
        // clock maps to wakeup_by_clock and contact to wakeup_by_contact; any other type, e.g.
        // foo, also falls back to wakeup_by_clock.
        intent.putExtra(
            "wakeup_type",
            if ("clock" == mType) "wakeup_by_clock" else if ("contact" == mType) "wakeup_by_contact" else "wakeup_by_clock"
        )
        intent.putExtra("external_version", "2.2.2")
        intent.setPackage("com.transsion.aivoiceassistant")
        v.context.startService(intent)
    }
}
