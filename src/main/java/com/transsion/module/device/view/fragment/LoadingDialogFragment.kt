/*
 * Shows a loading layout in a dialog that spans the screen width, dims what is behind it lightly
 * and draws no background of its own around the layout. The dialog cannot be dismissed by touching
 * outside it or by cancelling, and its key events go to a BackKeyListener. onCreateView sets up
 * the window and dialog each time the view is created. onDestroyView drops the view binding, so
 * the binding is only non-null while the view exists.
 */
package com.transsion.module.device.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.transsion.module.device.R
import app.device.databinding.ConstraintRootBinding

class LoadingDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading it outside that window gives null.
     */
    var binding: ConstraintRootBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.device_dialog_loading, container, false)
            ?: throw NullPointerException("rootView")
        binding = ConstraintRootBinding(rootView as ConstraintLayout)
        dialog?.apply {
            window?.setDimAmount(0.2F)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
            window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // Writes the edited attributes back to the window so the full-width,
                // content-height size takes effect.
                window?.attributes = this
            }
        }

        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(BackKeyListener())
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val INITIAL_STYLE = DialogFragment.STYLE_NORMAL
    }
}
