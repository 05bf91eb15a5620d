/*
 * Builds a prompt that cannot be cancelled from the bg_process_dialog layout, binds it by hand
 * into ShareCardBinding and shows it as an AlertDialog. On phones the window sits at the bottom,
 * lifted by 54 dp; on tablets it is centred with no offset. One button opens RunAppBgActivity and
 * closes the dialog, the other only closes it, and both use the 500 ms throttled click listener.
 * onCreate sets isFullScreen before the dialog is built.
 */
package com.transsion.common.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import app.binding2.ShareCardBinding

import com.transsion.common.R
import com.transsion.common.utils.isTablet
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.activity.RunAppBgActivity

import foldadapt.FoldDialogFragment

class BgProcessDialog : FoldDialogFragment() {

    lateinit var mBinding: ShareCardBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, so the AlertDialog's view becomes its container.
        val rootView = layoutInflater.inflate(
            R.layout.bg_process_dialog, null, false
        )
        // 缺少必需的控件时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // Each required view is looked up by ID, and a missing one fails fast with its resource
        // name in the message.
        val cardView: CardView = rootView.findViewById<CardView>(R.id.card_view) ?: throw missingView(R.id.card_view)
        val divideLine: View = rootView.findViewById<View>(R.id.devide_line) ?: throw missingView(R.id.devide_line)
        val ivBg: ImageView = rootView.findViewById<ImageView>(R.id.iv_bg) ?: throw missingView(R.id.iv_bg)
        val llBottom: LinearLayout = rootView.findViewById<LinearLayout>(R.id.ll_bottom) ?: throw missingView(R.id.ll_bottom)
        val tvContent: TextView = rootView.findViewById<TextView>(R.id.tv_content) ?: throw missingView(R.id.tv_content)
        val tvNegative: Button = rootView.findViewById<Button>(R.id.tv_Negative) ?: throw missingView(R.id.tv_Negative)
        val tvPositive: Button = rootView.findViewById<Button>(R.id.tv_positive) ?: throw missingView(R.id.tv_positive)
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title) ?: throw missingView(R.id.tv_title)

        // The layout root must be a LinearLayout or the cast throws; the views are passed in the
        // binding constructor's order.
        mBinding = ShareCardBinding(
            rootView as LinearLayout,
            cardView, divideLine,
            ivBg,llBottom,
            tvContent,
            tvNegative,tvPositive,tvTitle )

        val dialog = AlertDialog.Builder(requireContext()).apply {
            setView(mBinding.root)
        }.create()
        dialog.setCanceledOnTouchOutside(false)
        // Neither a touch outside nor the back press dismisses it, so only the two buttons close
        // the dialog.
        isCancelable = false

        val window = dialog.window
        window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // 去除默认风格
        window?.setWindowAnimations(R.style.OS_Animation_Dialog)
        window?.setDimAmount(0.2f)
        //获取window属性
        val attributes = window?.attributes

        attributes?.gravity = if (requireContext().isTablet()) Gravity.CENTER else Gravity.BOTTOM

        if (window != null) {
            val offset = if (!requireContext().isTablet()) 54 else 0
            window.windowManager?.let {
                if (attributes != null) {
                    // dp 转 px
                    val metrics = DisplayMetrics()
                    it.defaultDisplay.getMetrics(metrics)
                    // Converts dp to px at 160 dpi per dp: 54 dp on a 480 dpi screen gives 54 *
                    // 480 / 160 = 162 px.
                    attributes.y = offset * metrics.densityDpi / 160
                }
            }
        }

        // Setting the attributes object back on the window applies the gravity and the y offset.
        window?.setAttributes(attributes)

        mBinding.footerButton.setThrottledClickListener {
            startActivity(Intent(requireContext(), RunAppBgActivity::class.java))
            dismiss()
        }
        mBinding.actionButton.setThrottledClickListener {
            dismiss()
        }
        return dialog
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFullScreen = true
    }

}
