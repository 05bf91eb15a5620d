/*
 * Shows a consent dialog whose title, body, size and position depend on the constructor flag, the
 * arguments and whether the device is a tablet, with two linked terms in the footer. onCreate
 * starts a background fetch of the link bean, and the result is stored on the main thread. The
 * link spans read that bean on every click, so a late result still takes effect and built-in links
 * apply until then. Button clicks go to separate listeners. onDismiss posts a fallback result
 * under requestKey when no click was stored, and onDestroy cancels the fetch and clears that key's
 * listener.
 */
package com.transsion.module.mine.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ClickDispatcher2
import app.mine.databinding.CardRootBinding
import com.transsion.common.api.UserRepository
import com.transsion.common.bean.PrivacyLinkBean
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isTablet
import com.transsion.module.mine.R
import util.LogConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GdprDialogFragment(private val loginCall: Boolean = false) : DialogFragment() {
    /**
     * Stays -1 until a click is stored; onDismiss checks it to decide whether to post the -1
     * result.
     */
    internal var clickResult = -1
    /**
     * Appending this instance's hashCode gives each dialog its own result key, e.g. "click"
     * followed by the hash digits.
     */
    internal val requestKey = "click" + hashCode()
    private var privacyLinkBean: PrivacyLinkBean? = null
    private var privacyLinkJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scope is not tied to the fragment lifecycle, so the job is kept and cancelled in
        // onDestroy; the bean is assigned on Main so the spans read it on the UI thread.
        privacyLinkJob = CoroutineScope(Dispatchers.IO).launch {
            val bean = UserRepository.getPrivacyLink()
            withContext(Dispatchers.Main) {
                privacyLinkBean = bean
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        privacyLinkJob?.cancel()
        privacyLinkJob = null
        // runCatching keeps an exception from clearing the listener from escaping onDestroy; with
        // no activity the call is skipped.
        runCatching {
            activity?.supportFragmentManager?.clearFragmentResultListener(requestKey)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtil.debug("GdprDialogFragment, onDismiss()")
        // While clickResult is still -1, closing the dialog still posts a result with click = -1
        // under requestKey.
        if (clickResult == -1) {
            val result = bundleOf("click" to -1)
            parentFragmentManager.setFragmentResult(requestKey, result)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        val rootView = inflater.inflate(R.layout.mine_fragment_gdpr, null, false)
        val binding = CardRootBinding.bind(rootView)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
        // On tablets the card gets a fixed 360 x 383.67 dp size, converted to pixels.
        if (requireContext().isTablet()) {
            binding.mCard.layoutParams.apply {
                width = LogConfig.dpToPx(360.0f)
                height = LogConfig.dpToPx(383.67f)
            }
        }
        val titleResId: Int = if (loginCall) {
            R.string.gdpr_title_login_call
        } else {
            R.string.gdpr_title
        }
        binding.tvGdprTitle.setText(titleResId)
        // A String under KEY_CONTENT is shown as is and stops outside taps and normal cancelling
        // from closing the dialog; any other value, or no arguments, falls back to the template
        // filled with the app name.
        when (val content = arguments?.get("KEY_CONTENT")) {
            is String -> {
                binding.tvGdprContent.text = content
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnKeyListener(GdprBackKeyListener())
            }
            else -> {
                val contentFormat = getString(R.string.gdpr_content)
                binding.tvGdprContent.text = String.format(contentFormat, getString(R.string.app_name))
            }
        }

        // 按钮文字全为英文字母时从左到右排列，否则跟随语言区域的方向
        val text = binding.tvNegative.text.toString()
        // For example "Cancel" matches and stays left to right, while "No thanks" fails on the
        // space and follows the locale.
        val layoutDirection: Int = if (text.matches(Regex("[a-zA-Z]+"))) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_LOCALE
        binding.llBtn.layoutDirection = layoutDirection

        binding.tvNegative.setOnClickListener(GdprClickListener(this))
        binding.tvPositive.setOnClickListener(ClickDispatcher2(this, 9))
        binding.root.setOnTouchListener(OutsideTouchListener(binding, this))
        // 构建SpannableString，用户协议和隐私政策高亮，添加外链
        val gpdrBottom = getString(R.string.gpdr_bottom)
        val spannableString = SpannableString(gpdrBottom)
        var linkText = getString(R.string.gdpr_agreement)
        var startIndex = gpdrBottom.indexOf(linkText)
        // The URL passed in may still be null because the fetch runs in the background; getURL
        // reads the bean again on each click and falls back to the built-in terms link.
        spannableString.setSpan(object : URLSpan(privacyLinkBean?.userAgreementUrl) {
            override fun getURL(): String {
                return privacyLinkBean?.userAgreementUrl ?: Contants.termsUrl
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = requireContext().getColor(R.color.primary_F80)
                ds.isUnderlineText = false // 去掉下划线
            }
        }, startIndex, startIndex + getString(R.string.gdpr_agreement).length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        linkText = getString(R.string.gdpr_policy)
        startIndex = gpdrBottom.indexOf(linkText)
        // Same pattern as the agreement span, falling back to the built-in policy link.
        spannableString.setSpan(object : URLSpan(privacyLinkBean?.privacyPolicy) {
            override fun getURL(): String {
                return privacyLinkBean?.privacyPolicy ?: Contants.policyUrl
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = requireContext().getColor(R.color.primary_F80)
                ds.isUnderlineText = false // 去掉下划线
            }
        }, startIndex, startIndex + getString(R.string.gdpr_policy).length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvPrivacyPolicy.highlightColor = Color.TRANSPARENT
        binding.tvPrivacyPolicy.text = spannableString
        // 链接可点击
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod()
        // A restored dialog is dismissed at once, and the window setup below is skipped for it.
        if (savedInstanceState != null) {
            dismiss()
            return dialog
        }
        val window = dialog.window ?: return dialog
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tablets center the dialog with no offset; phones pin it to the bottom, raised by the
        // margin_168px dimension.
        lp.gravity = if (requireContext().isTablet()) {
            Gravity.CENTER
        } else {
            Gravity.BOTTOM
        }
        lp.y = if (requireContext().isTablet()) {
            0
        } else {
            requireContext().resources.getDimensionPixelSize(R.dimen.margin_168px)
        }
        window.attributes = lp
        return dialog
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }
}
