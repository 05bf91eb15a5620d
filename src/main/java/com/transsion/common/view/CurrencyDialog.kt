/*
 * Builds a configurable dialog fragment from a DialogBean. Builder fills the bean, build() hands
 * it to a new CurrencyDialog, and onCreateDialog inflates the currency layout, wraps its views in
 * a DialogBinding and shows or hides each section depending on which bean fields are set. The
 * sections are a title, a message, a radio list, a two-wheel number picker, two buttons and an
 * optional custom layout. The two wheel listeners read each other's current position through
 * mBinding, so each callback gets both parts together. Dismiss and cancel events are forwarded to
 * listeners held in the bean.
 */
package com.transsion.common.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import app.binding2.DialogBinding
import app.ui.listeners.TouchDispatcher
import com.transsion.common.R
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.ClickActionListener
import com.transsion.common.utils.LogUtil
import com.transsion.widgetslib.widget.timepicker.wheel.WheelView
import foldadapt.FoldDialogFragment
import java.util.Locale

class CurrencyDialog : FoldDialogFragment() {
    companion object {
        /**
         * The digits 0 to 9 in order, so a position on the decimal wheel equals the digit shown.
         * The list is built on first access and shared by every instance.
         */
        val mDecimalList by lazy {
            val items = mutableListOf<Int>()
            for (j in 0 .. 9) {
                items.add(j)
            }
            items
        }
    }

    /**
     * Assigned in onCreateDialog; any read before that, such as from a wheel listener, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogBinding

    // Set when an outside touch should finish the host activity instead of dismissing
    var mFinishActivity = false

    /**
     * Set by Builder.build(). When it is null, the elvis branches below hide the title, the
     * message, both buttons and the divider.
     */
    var mDialogBean: DialogBean? = null

    /**
     * Inflates the layout, checks that every required view exists, builds mBinding, then applies
     * each bean field in turn. Each `?.let` leaves the layout default in place when its field is
     * null.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogUtil.info("CurrencyDialog#onCreateDialog")
        val context = requireContext()
        val builder = AlertDialog.Builder(context)
        val view = layoutInflater.inflate(R.layout.common_dialog_currency, null, false)
        val customViewLayout = view.findViewById<FrameLayout>(R.id.custom_view)
        val devideLine = view.findViewById<View>(R.id.devide_line)
        val llBottom = view.findViewById<LinearLayout>(R.id.ll_bottom)
        val llWheel = view.findViewById<RelativeLayout>(R.id.ll_wheel)
        val rgSingleChoose = view.findViewById<RadioGroup>(R.id.rg_single_choose)
        val rlWheel = view.findViewById<LinearLayout>(R.id.rl_wheel)
        val tvMessage = view.findViewById<TextView>(R.id.tv_message)
        val tvNeg   = view.findViewById<Button>(R.id.tv_Negative)
        val tvPoint = view.findViewById<TextView>(R.id.tv_point)
        val tvPos   = view.findViewById<Button>(R.id.tv_positive)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvUnit  = view.findViewById<TextView>(R.id.tv_unit)
        val wvData    = view.findViewById<WheelView>(R.id.wv_data)
        val wvDecimal = view.findViewById<WheelView>(R.id.wv_decimal)

        // 校验必需的视图，缺失时报告第一个缺失的 ID
        val missingId = when {
            customViewLayout == null -> R.id.custom_view
            devideLine == null -> R.id.devide_line
            llBottom == null -> R.id.ll_bottom
            llWheel == null -> R.id.ll_wheel
            rgSingleChoose == null -> R.id.rg_single_choose
            rlWheel == null -> R.id.rl_wheel
            tvMessage == null -> R.id.tv_message
            tvNeg == null -> R.id.tv_Negative
            tvPoint == null -> R.id.tv_point
            tvPos == null -> R.id.tv_positive
            tvTitle == null -> R.id.tv_title
            tvUnit == null -> R.id.tv_unit
            wvData == null -> R.id.wv_data
            wvDecimal == null -> R.id.wv_decimal
            else -> null
        }
        // The when stops at its first null, so only one missing id is reported even if several are
        // absent. getResourceName turns the int id into its readable name.
        if (missingId != null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        // Assumes the layout root is a CardView; any other root type throws ClassCastException
        // here.
        val cardView = view as CardView
        mBinding = DialogBinding(
            cardView,
            customViewLayout,
            devideLine,
            llBottom,
            llWheel,
            rgSingleChoose,
            rlWheel,
            tvMessage,
            tvNeg,
            tvPoint,
            tvPos,
            tvTitle,
            tvUnit,
            wvData,
            wvDecimal
        )
        builder.setView(cardView)
        val dialog = builder.create()
        // A fragment recreated by the system gets a new instance through its no-argument
        // constructor, so mDialogBean is null here. The fragment therefore dismisses itself and
        // returns an unconfigured dialog.
        if (savedInstanceState != null) {
            dismiss()
            return dialog
        }
        // decorView 触摸监听
        dialog.window?.decorView?.setOnTouchListener(TouchDispatcher(this, MotionEvent.ACTION_UP))
        // 设置底部按钮区域布局方向
        val languageDirection = if (Regex("[a-zA-Z]+").matches((mDialogBean?.mNegativeButtonText ?: mBinding.tvNegative.text).toString())) {
            View.LAYOUT_DIRECTION_LTR
        } else {
            View.LAYOUT_DIRECTION_LOCALE
        }
        mBinding.llBottom.layoutDirection = languageDirection
        // 设置标题
        mDialogBean?.mTitle?.let {
            mBinding.tvTitle.text = it
        } ?: mBinding.tvTitle.run {
            visibility = View.GONE
        }
        // 设置消息字体颜色
        mDialogBean?.mMessageColor?.let {
            mBinding.tvMessage.setTextColor(it)
        }
        // 设置消息文本
        mDialogBean?.mMessage?.let {
            mBinding.tvMessage.text = it
        } ?: mBinding.tvMessage.run {
            visibility = View.GONE
        }
        // 设置ItemList
        mDialogBean?.mItemList?.let {
            mBinding.rgSingleChoose.visibility = View.VISIBLE
            // Each row's RadioButton id is its list index, so mDefaultIndex below must be an index
            // into mItemList. For example, with items ["°C", "°F"], index 1 checks "°F".
            for (i in it.indices) {
                val itemView = layoutInflater.inflate(R.layout.common_radio_button, null, false)
                val tvRb = itemView.findViewById<RadioButton>(R.id.radioButton)
                val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
                val language = Locale.getDefault().language
                val llContainer = itemView.findViewById<LinearLayout>(R.id.ll_container)
                // The view is not attached yet, so rootView is itemView itself. The params are set
                // before addView so that each row fills the group's width.
                itemView.rootView.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                tvTitle.text = it[i]
                tvRb.id = i
                mBinding.rgSingleChoose.addView(itemView)
                // ur/ckb 语言下温度单位文本靠末端对齐
                if (language == "ur" || language == "ckb") {
                    if (tvTitle.text == "°C" ||tvTitle.text == "°F") {
                        tvTitle.setGravity(Gravity.END)
                    }
                }
                // Clicks anywhere on the row container, not just on the radio button, are handled
                // with the dialog and that row's index.
                llContainer.setOnClickListener(CurrencyDialogItemClickListener(this, dialog, i))
            }
        }
        // 设置默认选项
        mDialogBean?.mDefaultIndex?.let {
            mBinding.rgSingleChoose.check(it)
        }
        // 设置significand选项
        mDialogBean?.mData?.let {
            // Cyclic means scrolling past the last item wraps around to the first.
            mBinding.llWheel.visibility = View.VISIBLE
            mBinding.wvData.setData(it)
            mBinding.wvData.setCyclic(true)
            mBinding.wvData.setWheelBackgroundColor(Color.TRANSPARENT)
        }
        // 设置默认significand选项
        mDialogBean?.mDefaultData?.let {
            // Applied after setData so that the position indexes into the new data.
            mBinding.wvData.setSelectedItemPosition(it)
        }
        // 设置 decimal 选项
        mDialogBean?.mNeedDecimal?.let {
            // If the flag is false, the data wheel is widened to full width. If it is null, both
            // wheels keep their layout settings.
            if (it) {
                mBinding.tvPoint.visibility = View.VISIBLE
                mBinding.wvDecimal.visibility = View.VISIBLE
                mBinding.wvDecimal.setData(mDecimalList)
                mBinding.wvDecimal.setCyclic(true)
                mBinding.wvDecimal.setWheelBackgroundColor(Color.TRANSPARENT)
            } else {
                mBinding.wvData.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // 设置默认 decimal 选项
        mDialogBean?.mDefaultDecimal?.let {
            // Because of mDecimalList, position 5 shows the digit 5.
            mBinding.wvDecimal.setSelectedItemPosition(it)
        }
        // 设置 unit 文本
        mDialogBean?.mUnit?.let {
            // The value is already non-null inside let, so this only skips an empty string, which
            // keeps the layout's unit text and width.
            if (it.isNullOrEmpty().not()) {
                mBinding.tvUnit.text = it
                mBinding.rlWheel.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // 设置wheel item滚动监听
        mDialogBean?.mOnWheelChangeListener?.let {
            val dataListener = DataWheelListener(it, this)
            mBinding.wvData.setOnWheelChangedListener(dataListener)

            val decimalListener = DecimalWheelListener(it, this)
            mBinding.wvDecimal.setOnWheelChangedListener(decimalListener)
        }

        // 设置正选按钮文本
        mDialogBean?.mPositiveButtonText?.let {
            mBinding.tvPositive.text = it
        } ?: mBinding.run {
            tvPositive.visibility = View.GONE
            devideLine.visibility = View.GONE
        }
        // 设置正选按钮点击事件
        mDialogBean?.mPositiveOnClickListener?.let {
            // The positive button is wired with code 0 and the negative with code 1, each together
            // with the dialog.
            mBinding.tvPositive.setOnClickListener(DialogButtonClickListener(it, 0, dialog))
        }
        // 设置正选按钮颜色
        mDialogBean?.mPositiveButtonColor?.let {
            mBinding.tvPositive.setTextColor(it)
        }
        // 设置反选按钮文本
        mDialogBean?.mNegativeButtonText?.let {
            mBinding.tvNegative.text = it
        } ?: mBinding.run {
            mBinding.tvNegative.visibility = View.GONE
            devideLine.visibility = View.GONE
        }
        // 设置反选按钮点击事件
        mDialogBean?.mNegativeOnClickListener?.let {
            mBinding.tvNegative.setOnClickListener(ClickActionListener(it, 1, dialog))
        }
        // 设置反选按钮字体颜色
        mDialogBean?.mNegativeButtonColor?.let {
            mBinding.tvNegative.setTextColor(it)
        }
        // cancelable
        mDialogBean?.mCancelable?.let {
            // Assigned to the fragment's isCancelable, which onCancel also checks before
            // forwarding.
            isCancelable = it
        }
        // 自定义view
        mDialogBean?.mCustomViewRes?.let {
            val inflater = LayoutInflater.from(context)
            // The container is passed as the parent only for layout params. Because attachToRoot
            // is false, the view is added explicitly, and the message is hidden in its place.
            val customView = inflater.inflate(it, mBinding.customView, false)
            mBinding.customView.addView(customView)
            mBinding.customView.visibility = View.VISIBLE
            mBinding.tvMessage.visibility = View.GONE
            // The caller's binder runs after the view is attached, receiving this fragment and the
            // inflated view.
            mDialogBean?.mCustomsViewBinding?.invoke(this, customView)
        }
        // 是否隐藏下方视图
        mDialogBean?.mHideBottomView?.let {
            if (it) {
                mBinding.llBottom.visibility = View.GONE
            }
        }
        // 窗口是否转换导航
        mDialogBean?.mWindowTranslucentNavigation?.let {
        }
        // Copied onto the inherited isFromAct property.
        mDialogBean?.mIsFromAct?.let {
            isFromAct = it
        }
        return dialog
    }

    /**
     * The bean's listener runs after the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDialogBean?.mOnDismissListener?.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        LogUtil.debug("onCancel")
        // The listener fires only while the dialog is cancelable. The cast holds because
        // onCreateDialog returns an AlertDialog from the builder.
        if (isCancelable && mDialogBean?.mOnCancelListener != null) {
            mDialogBean?.mOnCancelListener?.onAction(this.dialog as AlertDialog)
        }
    }

    /**
     * Each setter overwrites the previous value and returns this Builder through apply, so calls
     * can be chained.
     */
    class Builder constructor(mContext: Context) {
        private val mBean: DialogBean = DialogBean()

        // The bean the built dialogs read
        val dialog: DialogBean get() = mBean

        fun setTitle(title: String) = apply {
            mBean.mTitle = title
        }

        fun setMessage(MessageStr: String) = apply {
            mBean.mMessage = MessageStr
        }

        fun setCancelable(cancelable: Boolean) = apply {
            mBean.mCancelable = cancelable
        }

        fun setFromAct(fromAct: Boolean) = apply {
            mBean.mIsFromAct = fromAct
        }

        fun setPositiveButton(
            text: String,
            listener: ActionCallback?
        ) = apply {
            mBean.mPositiveButtonText = text
            mBean.mPositiveOnClickListener = listener
        }

        fun setNegativeButton(
            text: String,
            listener: ActionCallback?
        ) = apply {
            mBean.mNegativeButtonText = text
            mBean.mNegativeOnClickListener = listener
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply {
            mBean.mOnDismissListener = listener
        }

        /**
         * Every call makes a new fragment, but all of them share this Builder's bean.
         */
        fun build() : CurrencyDialog {
            val dialog = CurrencyDialog()
            dialog.mDialogBean = mBean
            return dialog
        }
    }

    class DataWheelListener constructor(
        private val sizeCallback: SizeCallback,
        private val dialog: CurrencyDialog
    ) : WheelView.OnWheelChangedListener {
        /**
         * Only value changes matter here; the scroll lifecycle hooks do nothing.
         */
        override fun onScrollStart() {

        }

        override fun onValueChanged(oldValue: Int, newValue: Int) {
            // The decimal position is read live from mBinding, so the callback gets the current
            // pair and not just the moved wheel.
            val intValue = dialog.mBinding.wvDecimal.selectedItemPosition
            sizeCallback.onSize(newValue, intValue)
        }

        override fun onScrollIdle() {
        }

        override fun onScrollEnd() {
        }
    }


    class DecimalWheelListener constructor(
        private val sizeCallback: SizeCallback,
        private val dialog: CurrencyDialog
    ) : WheelView.OnWheelChangedListener {
        override fun onScrollStart() {
        }

        override fun onValueChanged(oldValue: Int, newValue: Int) {
            // Mirrors DataWheelListener: the data wheel's position comes first and the new decimal
            // value second.
            val intValue = dialog.mBinding.wvData.selectedItemPosition
            sizeCallback.onSize(intValue, newValue)
        }

        override fun onScrollIdle() {
        }

        override fun onScrollEnd() {
        }
    }
}
