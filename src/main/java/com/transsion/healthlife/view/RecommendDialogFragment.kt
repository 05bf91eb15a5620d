/*
 * Shows a full-screen goal recommendation dialog that the user cannot cancel. It displays the step
 * goal, fixed figures of 300 kcal and 30 sport time, and one button that hands the dialog to a
 * callback. onCreateDialog inflates and checks the layout, restores contentId, stepGoal and the
 * callback after recreation, fills in the texts and positions the window. The callback cannot be
 * stored in a Bundle, so onSaveInstanceState parks it in the companion's pendingCallback and
 * onCreateDialog takes it back out.
 */
package com.transsion.healthlife.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.transsion.common.utils.isTablet
import com.transsion.common.view.DialogButtonClickListener
import com.zaidothman.tecnowatch2.R
import databinding.AppDialogRecommendBinding
import com.transsion.baselib.utils.BaseLibConfig
import app.format.WatchDialLayoutListener
import androidx.viewbinding.ViewBindings
import foldadapt.FoldDialogFragment
import java.util.Arrays
import java.util.Locale

class RecommendDialogFragment : FoldDialogFragment() {

    /**
     * A string resource shown as the content text. Only values above 0 are applied, so 0 keeps the
     * layout's own text.
     */
    var contentId = 0

    /**
     * The step count shown in the dialog, which is 4000 unless the caller sets it or saved state
     * restores it.
     */
    var stepGoal = 4000
    private lateinit var mBinding: AppDialogRecommendBinding
    /**
     * Receives the dialog when cvKnow is clicked. It is read in onCreateDialog, so it must be set
     * before the dialog is created.
     */
    var callback: DialogReadyCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFullScreen = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("contentId", contentId)
        outState.putInt("stepGoal", stepGoal)
        // A recreated fragment loses its fields, so the callback waits in the companion field
        // until the next onCreateDialog.
        pendingCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val rootView = layoutInflater.inflate(R.layout.app_dialog_recommend, null, false)
        // Binds the layout's views; fails on the first required view that is missing
        val missingView: (Int) -> Nothing = { id ->
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        // Views looked up without keeping the result are only checked for presence, and a missing
        // one throws with its resource name.
        ViewBindings.findChildViewById<View>(rootView, R.id.cardView) as CardView? ?: missingView(R.id.cardView)
        val layout = rootView as LinearLayout
        ViewBindings.findChildViewById<View>(rootView, R.id.cs_goal) as ConstraintLayout? ?: missingView(R.id.cs_goal)
        val knowCard = ViewBindings.findChildViewById<View>(rootView, R.id.cv_know) as CardView? ?: missingView(R.id.cv_know)
        val bgImage = ViewBindings.findChildViewById<View>(rootView, R.id.iv_bg) as ImageView? ?: missingView(R.id.iv_bg)
        ViewBindings.findChildViewById<View>(rootView, R.id.iv_kcal) as ImageView? ?: missingView(R.id.iv_kcal)
        ViewBindings.findChildViewById<View>(rootView, R.id.iv_sport_time) as ImageView? ?: missingView(R.id.iv_sport_time)
        ViewBindings.findChildViewById<View>(rootView, R.id.iv_step) as ImageView? ?: missingView(R.id.iv_step)
        val contentText = ViewBindings.findChildViewById<View>(rootView, R.id.tv_content) as TextView? ?: missingView(R.id.tv_content)
        val kcalText = ViewBindings.findChildViewById<View>(rootView, R.id.tv_kcal_num) as TextView? ?: missingView(R.id.tv_kcal_num)
        val sportTimeText = ViewBindings.findChildViewById<View>(rootView, R.id.tv_sport_time_text) as TextView? ?: missingView(R.id.tv_sport_time_text)
        val stepText = ViewBindings.findChildViewById<View>(rootView, R.id.tv_step_num) as TextView? ?: missingView(R.id.tv_step_num)
        ViewBindings.findChildViewById<View>(rootView, R.id.tv_title) as TextView? ?: missingView(R.id.tv_title)
        mBinding = AppDialogRecommendBinding(layout, knowCard, bgImage, contentText, kcalText, sportTimeText, stepText)
        builder.setView(layout)
        val alertDialog = builder.create()

        // This runs only after recreation. The saved values replace the defaults, and
        // pendingCallback is cleared so that no later instance picks up the same callback.
        if (savedInstanceState != null) {
            contentId = savedInstanceState.getInt("contentId")
            stepGoal = savedInstanceState.getInt("stepGoal")
            callback = pendingCallback
            pendingCallback = null
        }
        if (contentId > 0) {
            mBinding.tvContent.setText(contentId)
        }
        with(mBinding) {
            // In right-to-left locales such as Arabic, the direction becomes -1, and setting
            // scaleX to it mirrors the background image horizontally.
            val direction = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) -1f else 1f
            ivBg.scaleX = direction
            // For Arabic the number is written with toString. Other languages pass the single
            // value to String.format("%d"), which formats it with the default locale.
            tvStepNum.text = if (WatchDialLayoutListener.isLanguage("ar")) {
                stepGoal.toString()
            } else String.format("%d", *Arrays.copyOf(arrayOf<Any?>(stepGoal), 1))
            tvKcalNum.text = if (WatchDialLayoutListener.isLanguage("ar")) {
                "300"
            } else String.format("%d", *Arrays.copyOf(arrayOf<Any?>(300), 1))
            tvSportTimeText.text = if (WatchDialLayoutListener.isLanguage("ar")) {
                "30"
            } else String.format("%d", *Arrays.copyOf(arrayOf<Any?>(30), 1))
            // Without a callback, as after a process restart, cvKnow only closes the dialog.
            (callback ?: DialogReadyCallback { it.dismiss() }).let {
                cvKnow.setOnClickListener(
                    DialogButtonClickListener(
                        it,
                        1,
                        alertDialog
                    )
                )
            }
        }


        // With isCancelable = false as well, neither an outside touch nor the back key closes the
        // dialog, so the cvKnow button is the only way to close it.
        alertDialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        alertDialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setWindowAnimations(R.style.OS_Animation_Dialog)
            val attributes = window.attributes
            attributes
                ?.let {
                    // Tablets center the dialog. Phones pin it to the bottom edge and use y to
                    // lift it 54 dp above that edge.
                    if (requireContext().isTablet()) {
                        it.gravity = Gravity.CENTER
                    } else {
                        it.gravity = Gravity.BOTTOM
                    }
                }
            attributes
                ?.let {
                    if (requireContext().isTablet()) {
                        it.y = 0
                    } else {
                        it.y = BaseLibConfig.dpIntToPx(54)
                    }
                }
            window.attributes = attributes
        }
        return alertDialog
    }

    companion object {
        /**
         * This field is static, so every instance shares it. It holds only the most recently saved
         * callback until an onCreateDialog after recreation takes it.
         */
        var pendingCallback: DialogReadyCallback? = null
    }
}
